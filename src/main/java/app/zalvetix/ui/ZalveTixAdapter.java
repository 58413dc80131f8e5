/*
 * Binds the favourite-tune names to list rows by inflating one homescreen_adapter row per position
 * and writing that position's name into its TextView. The row count comes from tuneIds, but only
 * tuneNames supplies the text, so tuneNames must be at least as long as tuneIds.
 */
package app.zalvetix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnetor.setcallertune.FavouriteZalveTix;
import com.galnetor.setcallertune.R;

public class ZalveTixAdapter extends BaseAdapter {

    public Context context;
    public Integer[] tuneIds;
    public String[] tuneNames;

    public ZalveTixAdapter(FavouriteZalveTix context, Integer[] tuneIds, String[] tuneNames) {
        this.context = context;
        this.tuneIds = tuneIds;
        this.tuneNames = tuneNames;
    }

    /**
     * getItemViewType returns the position, so every row has its own view type. A recycled view
     * handed to getView was therefore built for that same position, and the else branch can return
     * it without setting its text again.
     */
    @Override
    public int getViewTypeCount() {

        return tuneIds.length;
    }

    @Override
    public int getCount() {
        return tuneIds.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public int getItemViewType(int position) {

        return position;
    }

    public class ViewHolder {

        public TextView title;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {

            view = vi.inflate(R.layout.homescreen_adapter, null);
            ViewHolder holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.tv_ha_ring);
            holder.title.setText(tuneNames[position]);
            view.setTag(holder);

        } else {
            view = convertView;
        }
        return view;

    }
}
