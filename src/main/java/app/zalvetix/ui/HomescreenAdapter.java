/*
 * Each row's view is inflated once and labelled from texts at its position. getItemViewType
 * returns the position itself and getViewTypeCount returns the row count, so every row is its own
 * view type. A recycled convertView handed back for a position was therefore built for that same
 * position, already carries its label, and is returned untouched.
 */
package app.zalvetix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnetor.setcallertune.R;
import com.galnetor.setcallertune.SetZalveTix;

/**
 * Grid of home-screen entries, labelled from texts and counted by tuneIds.
 */
public class HomescreenAdapter extends BaseAdapter
{
    public Context context;
    public Integer[] tuneIds;
    public String[] texts;

    @Override
    public int getViewTypeCount() {
        // One type per row, so this must cover every position, 0 to length minus 1, that
        // getItemViewType can return.
        return tuneIds.length;
    }

    public HomescreenAdapter(SetZalveTix activity, Integer[] tuneIds, String[] texts)
    {
        super();
        this.context = activity;
        this.tuneIds = tuneIds;
        this.texts = texts;
    }

    @Override
    public int getCount()
    {
        return tuneIds.length;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The label is set only when inflating; reuse depends on the per-position view types.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.homescreen_adapter, null);
            ViewHolder holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tv_ha_ring);
            // Fails with an index error if texts is shorter than tuneIds.
            holder.label.setText(this.texts[position]);
            convertView.setTag(holder);
        }

        return convertView;
    }

    public class ViewHolder
    {
        public TextView label;
    }
}
