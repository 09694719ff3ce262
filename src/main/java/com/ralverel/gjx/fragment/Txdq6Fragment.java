/*
 * Fills a RecyclerView with image cards parsed from HTML pages fetched over HTTP, paged with a
 * SmartRefreshLayout. A refresh fetches the first page, rebuilds listmap in place and sets a new
 * adapter over it. A load-more fetches the page numbered by ye, parses it into listmapa, appends
 * that to listmap and notifies the adapter, which reads the same list. onResume starts the first
 * refresh once, after onViewCreated has installed both listeners. Tapping a card starts
 * TxxqActivity with that row's name, img and url.
 */
package com.ralverel.gjx.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralverel.gjx.R;
import com.ralverel.gjx.activity.txdq.TxxqActivity;
import com.ralverel.gjx.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Txdq6Fragment extends Fragment {

    /**
     * Scratch row used while parsing; each row gets a fresh map, so the rows added to a list stay
     * distinct objects instead of all pointing at one map.
     */
    HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows the adapter shows. Refresh clears and refills this same list object, and load-more
     * appends to it, so the adapter built over it sees both.
     */
    ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Rows parsed from the latest load-more page only, kept apart so their count gives the
     * inserted range.
     */
    ArrayList<HashMap<String, Object>> listmapa = new ArrayList<>();
    /**
     * Pieces of a page's list section, one per item, produced by splitting on the list marker.
     */
    ArrayList<String> list = new ArrayList<>();
    /**
     * Number of the last page requested. Refresh sets it to 1 and each load-more raises it before
     * the request, so the first load-more asks for index_2.html.
     */
    private int ye = 0;
    SmartRefreshLayout srl;
    RecyclerView rv;

    /**
     * Takes no arguments, so the fragment needs no Bundle.
     */
    public static Txdq6Fragment newInstance() {
        return new Txdq6Fragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_txdq1, container, false);
    }

    /**
     * Only defers to the superclass; all view setup is done in onViewCreated.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv = view.findViewById(R.id.rv);
        // Keeps up to 9999 off-screen item views cached, so scrolling back reuses cards that are
        // already bound.
        rv.setItemViewCacheSize(9999);
        srl = view.findViewById(R.id.srl);
        srl.setOnRefreshListener(refreshlayout -> {
            // Nothing is requested while a VPN is connected, and the refresh ends at once.
            if (!Utils.isVPNConnected(getContext())) {
                ye = 1;
                HttpRequest.build(getContext(), "https://m.woyaogexing.com/touxiang/weixin/index.html")
                        .addHeaders("Charset", "UTF-8").setResponseListener(new ResponseListener() {
                            @Override
                            public void onResponse(String response, Exception e) {
                                // The refresh indicator is stopped before parsing, with success
                                // passed as false whatever the outcome.
                                srl.finishRefresh(false);
                                // Any exception while parsing or binding is caught and ignored,
                                // and listmap may already be cleared by then.
                                try {
                                    map.clear();
                                    list.clear();
                                    listmap.clear();
                                    list = new ArrayList<String>(Arrays.asList(Utils.JieQu(getContext(), response, "<div class=\"m-pic-list\">", "</ul>").split("<div class=\"m-pic-list\">")));
                                    for (int i = 0; i < list.size(); i++) {
                                        map = new HashMap<>();
                                        // The data-src value is prefixed with http: and the href
                                        // with the site origin before they are stored.
                                        map.put("img", "http:".concat(Utils.JieQu(getContext(), list.get(i), "data-src=\"", "\"")));
                                        map.put("name", Utils.JieQu(getContext(), list.get(i), "title=\"", "\""));
                                        map.put("url", "https://m.woyaogexing.com".concat(Utils.JieQu(getContext(), list.get(i), "<a href=\"", "\"")));
                                        listmap.add(map);
                                    }
                                    // Slides the change in from the start edge on the next layout
                                    // pass.
                                    TransitionManager.beginDelayedTransition(srl, new Slide(Gravity.START));
                                    // A new adapter over listmap replaces any earlier one, so a
                                    // refresh redraws the list from the top instead of notifying
                                    // changes.
                                    rv.setAdapter(new Recyclerview1Adapter(listmap));
                                } catch (Exception ee) {

                                }
                            }
                        }).doGet();
            } else {
                srl.finishRefresh(false);
            }
        });
        srl.setOnLoadMoreListener(refreshlayout -> {
            if (!Utils.isVPNConnected(getContext())) {
                ye += 1;
                // DecimalFormat("0") prints ye as a plain integer, so ye 3 gives index_3.html.
                HttpRequest.build(getContext(), "https://m.woyaogexing.com/touxiang/weixin/index_".concat(new DecimalFormat("0").format(ye).concat(".html")))
                        .addHeaders("Charset", "UTF-8").setResponseListener(new ResponseListener() {
                            @Override
                            public void onResponse(String response, Exception e) {
                                srl.finishLoadMore(false);
                                // A failed page is asked for again on the next load-more.
                                if (e != null) {
                                    ye -= 1;
                                    return;
                                }
                                try {
                                    // map still holds the last row shown, so it is replaced, not cleared.
                                    map = new HashMap<>();
                                    // This only empties the old list; the next line replaces it
                                    // with the new page's pieces.
                                    list.clear();
                                    listmapa.clear();
                                    list = new ArrayList<String>(Arrays.asList(Utils.JieQu(getContext(), response, "<div class=\"m-pic-list\">", "</ul>").split("<div class=\"m-pic-list\">")));
                                    for (int i = 0; i < list.size(); i++) {
                                        map = new HashMap<>();
                                        map.put("img", "http:".concat(Utils.JieQu(getContext(), list.get(i), "data-src=\"", "\"")));
                                        map.put("name", Utils.JieQu(getContext(), list.get(i), "title=\"", "\""));
                                        map.put("url", "https://m.woyaogexing.com".concat(Utils.JieQu(getContext(), list.get(i), "<a href=\"", "\"")));
                                        listmapa.add(map);
                                    }
                                    TransitionManager.beginDelayedTransition(srl, new Slide(Gravity.START));
                                    // The new items must be appended before notifying them as
                                    // inserted. The range starts at the old size: 20 existing plus
                                    // 20 new gives start 20, count 20.
                                    listmap.addAll(listmapa);
                                    rv.getAdapter().notifyItemRangeInserted(listmap.size() - listmapa.size(), listmapa.size());
                                } catch (Exception e1) {

                                }
                            }
                        }).doGet();
            } else {
                srl.finishLoadMore(false);
            }
        });
    }

    /**
     * Makes onResume start the first refresh only once per fragment instance; later resumes keep
     * the rows already loaded.
     */
    private boolean isFirstLoad = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            // autoRefresh runs the refresh listener installed in onViewCreated, which therefore
            // has to run before this point.
            srl.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * Binds each row to an item card. It is an inner class, so it can read the fragment's listmap
     * and start activities through the fragment.
     */
    public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
        ArrayList<HashMap<String, Object>> _data;

        public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
            _data = _arr;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
            // Inflating without a parent drops the root layout params from the item layout, so
            // full width and wrap-content height are set here.
            View _view = ((LayoutInflater) _viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_txdq, null);
            RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            _view.setLayoutParams(_lp);
            return new ViewHolder(_view);
        }

        @Override
        public void onBindViewHolder(ViewHolder _holder, final int _position) {
            View _view = _holder.itemView;

            MaterialCardView cardview1 = _view.findViewById(R.id.cardview1);
            TextView txt1 = _view.findViewById(R.id.txt1);
            ImageView tp1 = _view.findViewById(R.id.tp1);

            // The text and image come from listmap while the click reads _data. Both are the same
            // list, because the only adapter is built over listmap.
            txt1.setText((CharSequence) listmap.get(_position).get("name"));
            // Glide loads the img URL into the card using the fragment's context.
            Glide.with(getContext()).load(listmap.get(_position).get("img")).into(tp1);

            // _position is captured at bind time, so the click uses the row this card was last
            // bound to.
            cardview1.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), TxxqActivity.class);
                intent.putExtra("name", (String) _data.get(_position).get("name"));
                intent.putExtra("img", (String) _data.get(_position).get("img"));
                intent.putExtra("url", (String) _data.get(_position).get("url"));
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // Counts _data, which grows when load-more appends to listmap.
            return _data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View v) {
                super(v);
            }
        }
    }
}
