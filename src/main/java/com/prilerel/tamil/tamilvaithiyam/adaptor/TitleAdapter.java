/*
 * Renders each remedy question as a list row in the Bamini font from the app assets, passing the
 * stored text through TamilUtil.convertToTamil before display. Although the string list goes to
 * ArrayAdapter, the count, items and ids all come from the VaithiyamPojo list it keeps by
 * reference, so rows the caller appends to that list show up once the list view redraws.
 */
package com.prilerel.tamil.tamilvaithiyam.adaptor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prilerel.tamil.tamilvaithiyam.R;
import com.prilerel.tamil.tamilvaithiyam.pojo.VaithiyamPojo;
import com.prilerel.tamil.tamilvaithiyam.utils.TamilUtil;

import java.util.ArrayList;
import java.util.List;

public class TitleAdapter extends ArrayAdapter<String> {

    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<VaithiyamPojo> vaithiyamPojos = new ArrayList<>();
    private Typeface tf;
    public TitleAdapter(Context context, List<String> objects, ArrayList<VaithiyamPojo> itemList, int resource) {
        super(context, resource, objects);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.vaithiyamPojos = itemList;
        // Loaded once per adapter and reused for every row rather than read from the assets on
        // each bind.
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/Bamini.ttf");
    }

    @Override
    public long getItemId(int position) {
        // The id is the question text's hash, so two rows with the same question share an id.
        return vaithiyamPojos.get(position).getQuestions().hashCode();
    }

    @Override
    public int getCount() {
        // Ignores the objects passed to the superclass; only the shared row list sets the row
        // count.
        return vaithiyamPojos.size();
    }

    @Override
    public String getItem(int position) {

        return vaithiyamPojos.get(position).getQuestions();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        TextView textView;

        //Recycling logic
        if(view == null)
        {
            // Inflates the fixed row layout, not the resource given to the constructor; passing
            // false takes the parent's layout params without attaching, since the list adds the
            // row itself.
            view = layoutInflater.inflate(R.layout.layout_titles_item, parent, false);
            textView = (TextView) view.findViewById(R.id.text_titles);
            ViewHolder viewHolder = new ViewHolder(textView);
            view.setTag(viewHolder);
        }
        else
        {
            // A recycled row keeps its holder in the tag, so the text view is not looked up again.
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            textView = viewHolder.getTextView();

        }
        textView.setTypeface(tf);
        textView.setText(TamilUtil.convertToTamil(TamilUtil.BAMINI,vaithiyamPojos.get(position).getQuestions()));
        return view;
    }

    class ViewHolder
    {
        TextView textView;
        ViewHolder(TextView textView) {
            this.textView = textView;
        }

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }
    }
}
