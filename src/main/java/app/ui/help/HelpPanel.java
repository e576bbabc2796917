package app.ui.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.help.HelpEntry;
import app.help.IntentCallback;
import app.slang.ui.LocaleProvider;
import app.resources.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Displays the utterances that the app supports, that a user can directly utter next.
 */
public final class HelpPanel {
  
  public IntentCallback host;
  public ArrayList<HelpEntry> items;
  public HelpAdapter adapter;
  public View view;
  
  /**
   * The host must also implement LocaleProvider, or the cast throws ClassCastException. The panel
   * starts out holding every help entry.
   */
  public HelpPanel(IntentCallback cb) {
    items = new ArrayList<HelpEntry>();
    host = cb;
        
    LocaleProvider provider = (LocaleProvider)host;
    items.addAll(provider.allSlangs());
  }
  
  public final void slideIn() {
    // Does nothing until a view has been attached.
    if (view == null) {
      return;
    }
        
    view.setVisibility(View.VISIBLE);
    // Starts 1000 pixels below the final position and slides up to it over 100 ms.
    TranslateAnimation anim = new TranslateAnimation(0, 0, 1000, 0);
    anim.setDuration(100);
    this.view.setAnimation(anim);
    this.view.startAnimation(anim);
  }
      
  /**
   * A null set shows all entries, and a non-null set shows only the entries for those names. The
   * adapter must be set before this is called. Entries added here do not pass through
   * filterEntries.
   */
  public final void refresh(final Set<String> matchedNames) {
    items.clear();
    final Collection<HelpEntry> c =
        (matchedNames == null) ?
            ((LocaleProvider)host).allSlangs() : 
              ((LocaleProvider)host).slangsFor(matchedNames);
    items.addAll(c);
    
    HelpAdapter a = adapter;
    ArrayList<HelpEntry> i = items;
    
    a.clear();
    for (HelpEntry e : i) {
      // Inserting at getCount appends, so the adapter keeps the order of items.
      a.insert(e, a.getCount());
    }
    a.notifyDataSetChanged();
  }
      
  public final static class HelpAdapter extends ArrayAdapter<HelpEntry> {
    public HelpAdapter(Context context, ArrayList<HelpEntry> help) {
      // The resource id 0 is never used, because getView inflates its own item layout.
      super(context, 0, filterEntries(help));
    }
    
    // Keeps only entries with a non-empty description and at least one utterance.
    private final static ArrayList<HelpEntry> filterEntries(final ArrayList<HelpEntry> original) {
      final ArrayList<HelpEntry> entries = new ArrayList<HelpEntry>();
      
      for (HelpEntry e : original) {
        // The null check comes before equals. getUtterances must not return null.
        if (e.getDescription() != null &&
            e.getUtterances().size() != 0 && 
            !e.getDescription().equals("")) {
          entries.add(e);
        }
      }
      
      return entries;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
      // Get the data item for this position
      HelpEntry entry = getItem(position);    
      // Check if an existing view is being reused, otherwise inflate the view
      if (convertView == null) {
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.slang_lib_slang_help_item, parent, false);
      }
      
      // Lookup view for data population
      TextView description = (TextView) convertView.findViewById(R.id.help_description);
      TextView text = (TextView) convertView.findViewById(R.id.help_text);
      
      // Populate the data into the template view using the data object
      description.setText(entry.getDescription());
      
      // Each utterance is quoted and ends with a newline, so [a, b] gives "\"a\"\n\"b\"\n", with a
      // trailing newline.
      String text_list = "";
      Collection<String> utterances = entry.getUtterances();
      Iterator<String> it = utterances.iterator();
      while (it.hasNext()) {
        String utterance = it.next();
        text_list += "\"" + utterance + "\"" + "\n";
      }
      text.setText(text_list);
      
      // Return the completed view to render on screen
      return convertView;
    }
  }
  
}
