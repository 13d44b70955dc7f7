// Stand-in for the NavigationLiveo drawer library (not served): one drawer row.
package br.liveo.model;

public class HelpItem {
    private final String name;
    private final int icon;
    private final int counter;

    public HelpItem(String name, int icon, int counter) {
        this.name = name;
        this.icon = icon;
        this.counter = counter;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    /** Shown beside the title when above zero. */
    public int getCounter() {
        return counter;
    }
}
