/*
 * Backs the drawer's list view with the device's launchable activities. reload asks PackageManager
 * for them, sorts them by label ignoring case and applies the current query again. filter rebuilds
 * shown, a list of indexes into apps, so each position the view asks for is looked up through
 * shown first. As a TextWatcher it filters again after each edit, and getView draws each row as a
 * centered label with its icon from the shared IconCache.
 */
package app.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The launchable apps, sorted by label, filtered by the search query that it watches.
 */
public final class AppListAdapter extends BaseAdapter implements TextWatcher {
    public final Context context;
    public final IconCache iconCache;
    /**
     * Label and activity pairs, kept sorted by label; shown holds the indexes into this list whose
     * labels match the query, in the same order.
     */
    private final List<Map.Entry<String, ActivityInfo>> apps = new ArrayList<>();
    private final List<Integer> shown = new ArrayList<>();
    /**
     * Kept so that reload can filter the new app list by the last query.
     */
    private String query = "";

    public AppListAdapter(Context context, IconCache iconCache) {
        this.context = context;
        this.iconCache = iconCache;
    }

    /**
     * Lists again the activities that PackageManager names for MAIN + LAUNCHER.
     */
    public void reload() {
        PackageManager packageManager = context.getPackageManager();
        Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Cleared before refilling, so a reload replaces the list instead of appending to it.
        apps.clear();
        for (ResolveInfo info : packageManager.queryIntentActivities(launchable, 0)) {
            apps.add(Map.entry(info.loadLabel(packageManager).toString(), info.activityInfo));
        }
        // Sorting before filter means shown's indexes come out in label order.
        apps.sort(Map.Entry.comparingByKey(String.CASE_INSENSITIVE_ORDER));
        filter(query);
    }

    public void filter(CharSequence text) {
        // Trimmed and lowercased with Locale.ROOT, like the labels, so the match is a
        // case-insensitive substring test: "  Cam " becomes "cam" and matches "Camera".
        query = text.toString().trim().toLowerCase(Locale.ROOT);
        shown.clear();
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).getKey().toLowerCase(Locale.ROOT).contains(query)) {
                shown.add(i);
            }
        }
        // Tells the attached view to read getCount and getView again.
        notifyDataSetChanged();
    }

    public String getLabel(int position) {
        // position counts only the matching apps, so it is turned into an index into apps through
        // shown.
        return apps.get(shown.get(position)).getKey();
    }

    public Intent getLaunchIntent(int position) {
        ActivityInfo info = getItem(position);
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(info.packageName, info.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public ActivityInfo getItem(int position) {
        return apps.get(shown.get(position)).getValue();
    }

    @Override
    public long getItemId(int position) {
        // The id is the app's index in the sorted list, not its position in the filtered list.
        return shown.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is assumed to be a TextView, since this method creates only TextViews.
        TextView view = convertView != null ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setText(getLabel(position));
        // The icon goes above the label, and IconCache loads it only once for each component.
        view.setCompoundDrawablesWithIntrinsicBounds(null, iconCache.getIcon(getItem(position), context.getPackageManager()), null, null);
        return view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only this callback filters; the other two TextWatcher methods do nothing.
        filter(s);
    }
}
