package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.model.TokenHolder;

import com.selvibex.maduraikavalan.R;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    public List<TokenHolder> pages;
    public Context context;

    public ViewPagerAdapter(List<TokenHolder> pages, Context context){
        this.pages=pages;
        this.context=context;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * Each page is inflated fresh, and the view itself is returned as the key that isViewFromObject(View, Object)
     * matches.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // inflate the layout
        View pageView = LayoutInflater.from(context).inflate
                (R.layout.view_pager_content,container,false);
        //bind the pager item as per the requirement
        TextView textView = (TextView)pageView.findViewById(R.id.view_text);
        textView.setText(pages.get(position).token);
        //add the pager item to the viewpager
        container.addView(pageView,0);
        return pageView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that was returned for this position.
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
