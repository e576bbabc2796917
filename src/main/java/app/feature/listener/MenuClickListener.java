/*
 * Routes a tap on a feature menu tile to the screen that matches its title. The title is compared
 * in turn against several string resources; the first match picks the target activity, and an
 * unmatched title starts nothing. Some screens are gated on saved preferences, and every intent is
 * built with the feed activity's context and started from that activity.
 */
package app.feature.listener;

import android.content.Intent;
import android.view.View;

import app.common.TextHelper;
import app.core.AppPrefs;
import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.feature.AwarenessActivity;
import com.selvibex.maduraikavalan.feature.FeatureActivity;
import com.selvibex.maduraikavalan.feature.HelpLineActivity;
import com.selvibex.maduraikavalan.feature.QuarantineActivity;
import com.selvibex.maduraikavalan.feature.QuatCapActivity;
import com.selvibex.maduraikavalan.feature.ScreenMirrorActivity;
import com.selvibex.maduraikavalan.supportmodule.RequestActivity;
import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;
import com.selvibex.maduraikavalan.supportmodule.SupportActivity;
import com.selvibex.maduraikavalan.supportmodule.ValentierActivity;

public class MenuClickListener implements View.OnClickListener {

    /**
     * Gives access up the chain to the feed adapter's activity, whose context and startActivity
     * are used for every branch.
     */
    public final FeatureActivity.FeedAdapter.MenuAdapter.MenuViewHolder parentHolder;
    public final ImageEntry menu;

    public MenuClickListener(FeatureActivity.FeedAdapter.MenuAdapter.MenuViewHolder holder, ImageEntry imageEntry)
    {
        parentHolder = holder;
        menu = imageEntry;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = null;
        // menu.url is what gets compared with the title resources below.
        String featureTitle = menu.url;

        // Order matters: if a title matched more than one resource, only the first branch here
        // would run.
        if( TextHelper.matchesResource( parentHolder.menuAdapter.feedAdapter.activity, R.string.quarantine, featureTitle ) )
        {
            // A non-empty stored quarantine id leads to QuatCapActivity; with no id stored, the
            // tap opens QuarantineActivity.
            String quarId = AppPrefs.getQuarantineId( parentHolder.menuAdapter.feedAdapter.activity.context );

            if( !quarId.equalsIgnoreCase("") )
            {
                intent = new Intent(parentHolder.menuAdapter.feedAdapter.activity.context, QuatCapActivity.class);
            }
            else
            {
                intent = new Intent(parentHolder.menuAdapter.feedAdapter.activity.context, QuarantineActivity.class);
            }
        }
        else if( TextHelper.matchesResource( parentHolder.menuAdapter.feedAdapter.activity, R.string.help_line, featureTitle ) )
        {
            intent = new Intent( parentHolder.menuAdapter.feedAdapter.activity.context, HelpLineActivity.class );
        }
        else if( TextHelper.matchesResource( parentHolder.menuAdapter.feedAdapter.activity, R.string.test_center, featureTitle ) )
        {
            // The test_center title opens AwarenessActivity.
            intent = new Intent( parentHolder.menuAdapter.feedAdapter.activity.context, AwarenessActivity.class );
        }
        else if( TextHelper.matchesResource( parentHolder.menuAdapter.feedAdapter.activity, R.string.self_screen, featureTitle ) )
        {
            intent = new Intent( parentHolder.menuAdapter.feedAdapter.activity.context, ScreenMirrorActivity.class );
        }
        else if( TextHelper.matchesResource( parentHolder.menuAdapter.feedAdapter.activity, R.string.request, featureTitle ) )
        {
            // Request, support and volunteer each need a saved address; without one the user goes
            // to SelectAddressActivity, and the chosen screen is not opened.
            String address= AppPrefs.getSavedAddress( parentHolder.menuAdapter.feedAdapter.activity.context );
            if(!address.equalsIgnoreCase(""))
            {
                intent = new Intent( parentHolder.menuAdapter.feedAdapter.activity.context, RequestActivity.class );
            }
            else
                {
                intent = new Intent( parentHolder.menuAdapter.feedAdapter.activity.context, SelectAddressActivity.class );
            }
        }
        else if( TextHelper.matchesResource( parentHolder.menuAdapter.feedAdapter.activity, R.string.support, featureTitle ) )
        {
            String address= AppPrefs.getSavedAddress( parentHolder.menuAdapter.feedAdapter.activity.context );
            if(!address.equalsIgnoreCase(""))
            {
                intent = new Intent( parentHolder.menuAdapter.feedAdapter.activity.context, SupportActivity.class );
            }
            else
            {
                intent = new Intent( parentHolder.menuAdapter.feedAdapter.activity.context, SelectAddressActivity.class );
            }
        }
        else if( TextHelper.matchesResource( parentHolder.menuAdapter.feedAdapter.activity, R.string.volunteer, featureTitle ) )
        {
            String address= AppPrefs.getSavedAddress( parentHolder.menuAdapter.feedAdapter.activity.context );
            if(!address.equalsIgnoreCase(""))
            {
                intent = new Intent( parentHolder.menuAdapter.feedAdapter.activity.context, ValentierActivity.class );
            }
            else
            {
                intent = new Intent( parentHolder.menuAdapter.feedAdapter.activity.context, SelectAddressActivity.class );
            }
        }

        // intent stays null when no resource matched, so an unknown title is ignored.
        if( intent != null )
        {
            parentHolder.menuAdapter.feedAdapter.activity.startActivity( intent );
        }
    }
}
