package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.dmv.R;
import com.galronor.dmv.Tests;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

import java.util.ArrayList;

// Custom ArrayAdapter for fetching data from the custom list view adapter and loading in the List View
public class StateListAdapter extends ArrayAdapter
{
    // ArrayList<StateItem> containing all data
    public final ArrayList<StateItem> items;
    /**
     * Built once from the constructor's context and reused for every row.
     */
    public final LayoutInflater inflater;
    /**
     * Shared across calls and overwritten by each getView, so it only holds the most recent row's
     * views.
     */
    public ViewHolder holder;

    // Returns the number of items
    @Override
    public int getCount() {
        return items.size();
    }

    /*
    Returns the item at the specified position
    * int i represents the position of the item
    * */
    @Override
    public Object getItem(int i)
    {
        return items.get(i);
    }

    /*
    Get the row id associated with the specified position in the list
    * int i represents the position in the list
    * */
    @Override
    public long getItemId(int i)
    {
        StateItem item = items.get(i);
        // Ids come from hashCode, so two items with equal hashes share an id.
        return item.hashCode();
    }

    /*
    * A method to get a View that displays the data at the specified position in the list
    * int i represents the position of the item in the list whose view we want
    * View view represents the view to recycle unless null
    * ViewGroup represents the parent ViewGroup used for inflation
    * return a View displaying the specified item in the list
    * */
    @Override
    public View getView(int i, View view, ViewGroup parent)
    {
        if(view == null) // make new if no view available
        {
            // Inflated without a parent, so the layout params on the row's root element are not
            // applied.
            view = inflater.inflate(R.layout.list_view_item, null);
            holder = new ViewHolder();
            // create new holder

            holder.progressRing = view.findViewById(R.id.crpv);
            holder.nameLabel = view.findViewById(R.id.person_name_label);
            holder.addressLabel = view.findViewById(R.id.person_address_label);
            holder.progressLabel = view.findViewById(R.id.current_progress);
            holder.lockIcon = view.findViewById(R.id.img_lock);

            view.setTag(holder);
            // store holder as view's tag
        }
        else
        {
            holder = (ViewHolder)view.getTag();
            // recycle holder
        }

        // Reads progress by the same position as items, so Tests.testProgressList must hold at
        // least as many entries.
        int progressPercentage = Tests.testProgressList.get(i).value;

        // get item from the item array
        StateItem item = items.get(i);

        if(item != null)
        {
            // Status 0 shows the progress text; any other value shows the lock icon instead.
            if(item.status == 0)
            {
                holder.lockIcon.setVisibility(View.GONE);
                holder.progressLabel.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.lockIcon.setVisibility(View.VISIBLE);
                holder.progressLabel.setVisibility(View.GONE);
            }

            // At 0 percent the label shows progress + 1, e.g. progress 2 shows "3", and the ring
            // is cleared.
            if(progressPercentage != 0)
            {

                holder.progressLabel.setText(Integer.toString(progressPercentage) + "%");
                holder.progressRing.setPercent(progressPercentage);
            }
            else
            {
                holder.progressLabel.setText(Integer.toString(item.progress + 1));
                holder.progressRing.setPercent(0);
            }

            holder.nameLabel.setText(item.name);
            holder.addressLabel.setText(item.address);

        }
        return view;
    }

    public StateListAdapter(Context context, ArrayList<StateItem> item)
    {
        super(context, 0, item);
        items = item;
        inflater = LayoutInflater.from(context);
    }

    public static class ViewHolder
    {
        public TextView nameLabel;
        public TextView addressLabel;
        public ColorfulRingProgressView progressRing;
        public TextView progressLabel;
        public ImageView lockIcon;
    }
}
