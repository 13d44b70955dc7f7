// Stand-in for the NavigationLiveo drawer library (not served): told which drawer row was picked.
package br.liveo.interfaces;

public interface OnItemClickListener {
    void onItemClick(int position);
}
