/*
 * Holds one day's opening hours in a mutable row that carries no Gson annotations and is filled
 * through setters. dayName, time and set24Hours are strings returned as given, and today defaults
 * to false until setToday(true) is called.
 */
package app.reservation.model;

public class OpeningHoursModel {

    private String dayName;
    private String time;
    private String set24Hours;
    private boolean today;

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSet24Hours() {
        return set24Hours;
    }

    public void setSet24Hours(String set24Hours) {
        this.set24Hours = set24Hours;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
