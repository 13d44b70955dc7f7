/*
 * Callback interface with one method that receives an array of selection flags.
 */
package app.reservation.util;

public interface MultiSpinnerListener
{
    public void onItemsSelected(boolean[] selected);
}
