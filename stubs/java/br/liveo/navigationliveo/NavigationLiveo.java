// Stand-in for the NavigationLiveo drawer library (not served): an AppCompatActivity whose views are
// built in code: a DrawerLayout holding a toolbar with the drawer button above the content frame
// (id "container", the same id the app's R.id.container names), and a drawer with a header (user
// background, photo, name, e-mail) above the rows (icon, title, counter). The activity's theme
// should have no action bar: the toolbar here is the bar.
package br.liveo.navigationliveo;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import br.liveo.R;
import br.liveo.interfaces.OnItemClickListener;
import br.liveo.model.HelpItem;

public abstract class NavigationLiveo extends AppCompatActivity {
    public TextView userName;
    public TextView userEmail;
    public ImageView userPhoto;
    public ImageView userBackground;

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private View header;
    private ListView listView;
    private final List<HelpItem> items = new ArrayList<HelpItem>();
    private final RowAdapter adapter = new RowAdapter();
    private OnItemClickListener listener;
    private int selected = -1;
    private int colorSelected = Color.BLACK;
    private int colorIcon;

    /** Called from onCreate once the views exist: set the header and build the rows here. */
    public abstract void onInt(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildViews());
        onInt(savedInstanceState);
    }

    public Setup with(OnItemClickListener listener) {
        this.listener = listener;
        return new Setup();
    }

    public void displayHeader() {
        header.setVisibility(View.VISIBLE);
    }

    public void removeHeader() {
        header.setVisibility(View.GONE);
    }

    /** The chain that fills the drawer; build() shows the starting row through onItemClick. */
    public class Setup {
        private int start;
        private final List<HelpItem> rows = new ArrayList<HelpItem>();

        public Setup startingPosition(int position) {
            start = position;
            return this;
        }

        public Setup addAllHelpItem(List<HelpItem> help) {
            rows.addAll(help);
            return this;
        }

        /** This drawer has no footer row, so there is nothing to remove. */
        public Setup removeFooter() {
            return this;
        }

        public Setup colorItemSelected(int colorRes) {
            colorSelected = ContextCompat.getColor(NavigationLiveo.this, colorRes);
            return this;
        }

        public Setup colorItemIcon(int colorRes) {
            colorIcon = ContextCompat.getColor(NavigationLiveo.this, colorRes);
            return this;
        }

        public Setup colorLineSeparator(int colorRes) {
            listView.setDivider(new ColorDrawable(ContextCompat.getColor(NavigationLiveo.this, colorRes)));
            listView.setDividerHeight(1);
            return this;
        }

        public void build() {
            items.clear();
            items.addAll(rows);
            adapter.notifyDataSetChanged();
            pick(start);
        }
    }

    private void pick(int position) {
        if (position >= 0 && position < items.size()) {
            selected = position;
            toolbar.setTitle(items.get(position).getName());
            adapter.notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    private View buildViews() {
        drawerLayout = new DrawerLayout(this);

        LinearLayout main = new LinearLayout(this);
        main.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        TypedValue primary = new TypedValue();
        if (getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, primary, true)) {
            toolbar.setBackgroundColor(primary.data);
        }
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getTitle());
        DrawerArrowDrawable arrow = new DrawerArrowDrawable(this);
        arrow.setColor(Color.WHITE);
        toolbar.setNavigationIcon(arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        main.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(56)));
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.container);
        main.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        drawerLayout.addView(main, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout drawer = new LinearLayout(this);
        drawer.setOrientation(LinearLayout.VERTICAL);
        drawer.setBackgroundColor(Color.WHITE);
        drawer.setClickable(true);
        FrameLayout top = new FrameLayout(this);
        userBackground = new ImageView(this);
        userBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        top.addView(userBackground, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout who = new LinearLayout(this);
        who.setOrientation(LinearLayout.VERTICAL);
        who.setPadding(dp(16), dp(8), dp(16), dp(8));
        who.setBackgroundColor(0x66000000);
        userPhoto = new ImageView(this);
        userPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        who.addView(userPhoto, new LinearLayout.LayoutParams(dp(64), dp(64)));
        userName = new TextView(this);
        userName.setTextColor(Color.WHITE);
        userName.setTypeface(Typeface.DEFAULT_BOLD);
        who.addView(userName);
        userEmail = new TextView(this);
        userEmail.setTextColor(Color.WHITE);
        who.addView(userEmail);
        top.addView(who, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        header = top;
        drawer.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(170)));

        listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawerLayout.closeDrawer(GravityCompat.START);
                pick(position);
            }
        });
        drawer.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        drawerLayout.addView(drawer, new DrawerLayout.LayoutParams(dp(280), ViewGroup.LayoutParams.MATCH_PARENT, GravityCompat.START));
        return drawerLayout;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public HelpItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(NavigationLiveo.this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(16), 0, dp(16), 0);
                row.setMinimumHeight(dp(48));
                row.addView(new ImageView(NavigationLiveo.this), new LinearLayout.LayoutParams(dp(24), dp(24)));
                TextView title = new TextView(NavigationLiveo.this);
                title.setPadding(dp(24), 0, dp(8), 0);
                row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                row.addView(new TextView(NavigationLiveo.this));
            }
            HelpItem item = items.get(position);
            boolean on = position == selected;
            ImageView icon = (ImageView) row.getChildAt(0);
            icon.setImageResource(item.getIcon());
            if (colorIcon != 0) {
                icon.setColorFilter(colorIcon);
            }
            TextView title = (TextView) row.getChildAt(1);
            title.setText(item.getName());
            title.setTextColor(on ? colorSelected : Color.DKGRAY);
            TextView counter = (TextView) row.getChildAt(2);
            counter.setText(String.valueOf(item.getCounter()));
            counter.setTextColor(colorSelected);
            counter.setVisibility(item.getCounter() > 0 ? View.VISIBLE : View.GONE);
            row.setBackgroundColor(on ? 0x14000000 : Color.TRANSPARENT);
            return row;
        }
    }
}
