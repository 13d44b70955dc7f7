// Stand-in for the material tabs library (not served): one tab as its listener receives it. The
// callers lay their tabs out with the support TabLayout and only implement MaterialTabListener.
package it.neokree.materialtabs;

public class MaterialTab {
    private final int position;
    private final CharSequence text;

    public MaterialTab(int position, CharSequence text) {
        this.position = position;
        this.text = text;
    }

    public int getPosition() {
        return position;
    }

    public CharSequence getText() {
        return text;
    }
}
