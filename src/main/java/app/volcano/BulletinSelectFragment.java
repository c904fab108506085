/*
 * Builds a map of volcano bulletin entries from the "volcano" section of the links JSON and shows
 * a list of names from a string array resource. Clicking a row finds the map entry whose key
 * appears in the row's text and inserts a VolcanoBulletinFragment, with that entry's symbol as its
 * "url" argument, at index 1 of the enclosing ViewPager2's adapter, then shows that page. Each
 * row's background image is loaded through Glide from the entry at the same position in the map's
 * insertion order. Both the click handler and the row adapter read the map that initData fills.
 */
package app.volcano;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import app.fragments.BaseFragment;

import app.model2.TaggedRecord;

import app.resources.ArrayRes;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.ui.FragmentTabAdapter;

import app.util.FragmentUtils;
import app.util.Logs;
import app.util.TextUtils2;

import java.util.LinkedHashMap;
import java.util.Objects;

import org.json.JSONObject;

public class BulletinSelectFragment extends BaseFragment {

    /**
     * Raw map from a lowercase name key to a Bulletin. Insertion order matters because the row
     * adapter maps list position N to the N-th key.
     */
    private LinkedHashMap bulletins;

    /**
     * Pairs the inherited symbol, which is used as the bulletin fragment's "url", with an image
     * URL for the row background. Both setter and getter pass the value through
     * TextUtils2.toSafeString.
     */
    private static class Bulletin extends TaggedRecord {
        private String imageUrl;

        @NonNull
        public String getImageUrl() {
            return TextUtils2.toSafeString(imageUrl);
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = TextUtils2.toSafeString(imageUrl);
        }
    }

    @Override
    protected void initData() {
        // Without an activity the map is not built, and later reads of it throw inside the
        // surrounding try blocks.
        if(getActivity() == null) return;
        try {
            // A missing "volcano" object throws before the map is replaced. A missing key further
            // down leaves the entries added before it in the map; either way the exception is
            // caught and logged below.
            JSONObject tabJson = new JSONObject(FragmentUtils.getLinks()).getJSONObject("volcano");

            bulletins = new LinkedHashMap();

            // mayon
            final Bulletin mayon = new Bulletin();
            mayon.setSymbol(tabJson.getString("bulletin_mayon"));
            mayon.setImageUrl(tabJson.getString("image_url_mayon"));
            bulletins.put("mayon", mayon);

            // kanlaon
            final Bulletin kanlaon = new Bulletin();
            kanlaon.setSymbol(tabJson.getString("bulletin_kanlaon"));
            kanlaon.setImageUrl(tabJson.getString("image_url_kanlaon"));
            bulletins.put("kanlaon", kanlaon);

            // bulusan
            final Bulletin bulusan = new Bulletin();
            bulusan.setSymbol(tabJson.getString("bulletin_bulusan"));
            bulusan.setImageUrl(tabJson.getString("image_url_bulusan"));
            bulletins.put("bulusan", bulusan);

            // taal
            final Bulletin taal = new Bulletin();
            taal.setSymbol(tabJson.getString("bulletin_taal"));
            taal.setImageUrl(tabJson.getString("image_url_taal"));
            bulletins.put("taal", taal);

            // pinatubo
            final Bulletin pinatubo = new Bulletin();
            pinatubo.setSymbol(tabJson.getString("bulletin_pinatubo"));
            pinatubo.setImageUrl(tabJson.getString("image_url_pinatubo"));
            bulletins.put("pinatubo", pinatubo);

            // hibok hibok
            final Bulletin hibok = new Bulletin();
            hibok.setSymbol(tabJson.getString("bulletin_hibok"));
            hibok.setImageUrl(tabJson.getString("image_url_hibok"));
            // This entry is added only when its symbol is non-empty, so the map then holds five
            // entries instead of six. A sixth list row would index past the key array in getView;
            // that exception is caught there, and the row gets no background.
            if(hibok.getSymbol().length() > 0) bulletins.put("hibok", hibok);
        } catch(Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in rootView so the click handler can reach the window's view
        // tree from it later.
        rootView = inflater.inflate(LayoutIds.volcano_bulletin_select, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupList(view);
    }

    private void setupList(View view) {
        if(getActivity() == null || !isAdded()) return;

        final ListView listView = view.findViewById(ViewIds.vl_loc_select);

        // The row strings come from the array resource, not from the map. The click handler
        // matches them against map keys by substring, and the adapter pairs them with map entries
        // by position.
        final ArrayAdapter sortAdapter = new LocalSelectAdapter(getActivity(),
                LayoutIds.volcano_local_select_item,
                getResources().getStringArray(ArrayRes.volcano_bulletin_list));

        listView.setAdapter(sortAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                Logs.logInfo(getClass().getSimpleName(), "clicked row: " + id + ", pos: " + position);

                if(getView() == null) return;

                try {
                    // getRootView climbs to the top of the window hierarchy, so the ViewPager2
                    // found belongs to the hosting layout rather than to this fragment's own
                    // layout.
                    final ViewPager2 viewPager = rootView.getRootView().findViewById(ViewIds.viewPager);

                    if(viewPager == null) return;

                    // Swiping is switched off and page 0 shown before the new page is inserted.
                    // This happens even when no bulletin matches below.
                    viewPager.setUserInputEnabled(false);
                    viewPager.setCurrentItem(0);

                    TextView textView = v.findViewById(ViewIds.volcano_local_select_item);

                    String symbol = null;
                    TaggedRecord item;
                    // The first key, in insertion order, contained in the lowercased row text
                    // wins. For example, a row reading "Mayon Volcano" becomes "mayon volcano",
                    // which contains "mayon", so the mayon entry's symbol is used.
                    for(Object key : bulletins.keySet()) {
                        if(textView.getText().toString()
                                .toLowerCase()
                                .contains(key.toString().toLowerCase())) {
                            item = (Bulletin) bulletins.get(key.toString());

                            if(item != null) {
                                symbol = item.getSymbol();
                            }
                            break;
                        }
                    }

                    // With no matching key nothing is inserted. The pager stays on page 0 with
                    // swiping disabled.
                    if(symbol == null) return;

                    FragmentTabAdapter adapter = (FragmentTabAdapter) viewPager.getAdapter();

                    if(adapter != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", symbol);
                        // Extras the bulletin fragment reads: the bulletin link under "url" and a
                        // "new" flag set to true.
                        bundle.putBoolean("new", true);

                        final Fragment fragment = new VolcanoBulletinFragment();
                        fragment.setArguments(bundle);
                        // The new page goes in at index 1, right after this list page at index 0,
                        // and the pager then moves to it.
                        adapter.addFragmentAt(fragment, 1);
                        viewPager.setCurrentItem(1);
                    }
                } catch(Exception e) {
                    Logs.logError(getClass().getSimpleName(), e);
                }
            }
        });
    }

    /**
     * Binds each row's text in bold black and starts a Glide load of the matching bulletin image
     * as the text view's background.
     */
    private class LocalSelectAdapter extends ArrayAdapter {

        LocalSelectAdapter(Context context, int resource, String[] items) {
            super(context, resource, items);
        }

        @NonNull
        @Override
        public View getView(int position, View view, @NonNull ViewGroup parent) {
            // Recycled row views are reused; a layout is inflated only when none is passed in.
            if(view == null) {
                view = LayoutInflater.from(getContext()).inflate(
                        LayoutIds.volcano_local_select_item, parent, false);
            }

            final TextView textView = view.findViewById(ViewIds.volcano_local_select_item);
            if(textView != null) {
                textView.setText((CharSequence) getItem(position));
                // Keeps the current typeface family and only adds bold.
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                textView.setTextColor(ContextCompat.getColor(
                        requireContext(), ColorRes.black));

                // load image
                try {
                    // RESOURCE disk caching stores only the decoded resource, not the original
                    // download.
                    final RequestManager request = Glide.with(requireActivity())
                            .applyDefaultRequestOptions(new RequestOptions().
                                    diskCacheStrategy(DiskCacheStrategy.RESOURCE));
                    // The row position picks the key at that index. For example, position 2 gives
                    // the third key, "bulusan". This only lines up if the array resource lists
                    // names in the same order as initData inserts them.
                    final Bulletin bulletin = (Bulletin) bulletins.get(
                            bulletins.keySet().toArray()[position].toString());
                    // A missing entry throws here and is logged by the catch below, so the row
                    // keeps its text with no image.
                    Objects.requireNonNull(bulletin);
                    request.load(bulletin.getImageUrl())
                            .listener(new RequestListener<Drawable>() {

                                // The background is set here rather than in the target. Returning
                                // false lets Glide still call the target, whose onResourceReady
                                // does nothing.
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                               DataSource dataSource, boolean isFirstResource) {
                                    setLayoutBackground(resource);
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                            boolean isFirstResource) {
                                    return false;
                                }

                                private void setLayoutBackground(final Drawable drawable) {
                                    // The background is applied at once when already on the main
                                    // looper, else through a post to it, so the view is only changed
                                    // on the UI thread.
                                    if(Looper.myLooper() == Looper.getMainLooper()) {
                                        applyBackground(textView, drawable);
                                        return;
                                    }
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.post(() -> applyBackground(textView, drawable));
                                }

                                private void applyBackground(TextView textView, final Drawable drawable) {
                                    textView.setBackground(drawable);
                                }

                            })
                            .into(new CustomViewTarget<TextView, Drawable>(textView) {
                                // Left empty on purpose: the listener above has already set the
                                // background for a successful load.
                                @Override
                                public void onResourceReady(@NonNull Drawable resource,
                                                            @Nullable Transition<? super Drawable> transition) {
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    textView.setBackground(errorDrawable);
                                }

                                @Override
                                protected void onResourceCleared(@Nullable Drawable placeholder) {
                                    textView.setBackground(placeholder);
                                }
                            });
                } catch(Exception e) {
                    Logs.logError(getClass().getSimpleName(), e);
                }
            }

            return view;
        }

    }

}
