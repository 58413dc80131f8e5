/*
 * Grid adapter that shows each string of a favorites set as one text cell. The count is the set
 * size, and each cell's label is picked by position from a list copy of the set.
 */
package app.zalvetix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnetor.setcallertune.FavoriteRingtoneActivity;
import com.galnetor.setcallertune.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class FavoriteAdapter extends BaseAdapter
{
    public Context context;
    public Set<String> favorites = new HashSet<>();

    public FavoriteAdapter(FavoriteRingtoneActivity activity, Set<String> favorites)
    {
        super();
        this.context = activity;
        this.favorites = favorites;
    }

    @Override
    public int getCount()
    {
        return favorites.size();
    }

    @Override
    public Object getItem(int position)
    {
        // No item objects or ids are exposed, so callers get null and 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh cell is inflated on every call, and convertView is ignored.
        View gridView = inflater.inflate(R.layout.favorite_adapter, null);
        TextView textView = (TextView) gridView.findViewById(R.id.tv_fav_ring);
        // The set is copied to a list on each call, so a position's label follows the set's
        // iteration order, which a HashSet does not define. For example, position 2 shows the
        // third element that iteration yields.
        textView.setText(new ArrayList<>(favorites).get(position));
        return gridView;
    }
}
