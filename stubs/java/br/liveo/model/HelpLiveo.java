// Stand-in for the NavigationLiveo drawer library (not served): the drawer rows in order.
package br.liveo.model;

import java.util.ArrayList;
import java.util.List;

public class HelpLiveo {
    private final List<HelpItem> help = new ArrayList<HelpItem>();

    public void add(String name, int icon) {
        add(name, icon, 0);
    }

    public void add(String name, int icon, int counter) {
        help.add(new HelpItem(name, icon, counter));
    }

    public HelpItem get(int position) {
        return help.get(position);
    }

    public List<HelpItem> getHelp() {
        return help;
    }
}
