/*
 * Shows one avatar set. The title comes from the name extra, and the page at the url extra is
 * fetched and scraped with jsoup for image addresses. Those addresses go to ImageAdapter, which
 * loads each one with Glide. The loading dialog stays up from before the request until its
 * response arrives.
 */
package com.ralverel.gjx.activity.txdq;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.ralverel.gjx.R;
import com.ralverel.gjx.utils.Utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * One avatar set: the title from the extra "name", the images of the set's page (extra "url") in rv.
 */
public class TxxqActivity extends AppCompatActivity {

    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.fanhui)
    MaterialCardView fanhui;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txxq);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .navigationBarDarkIcon(true)
                .init();
        fanhui.setOnClickListener(view -> onBackPressed());
        // If the name extra is absent this passes null, and the title shows no text.
        title.setText(getIntent().getStringExtra("name"));
        ImageAdapter adapter = new ImageAdapter();
        rv.setAdapter(adapter);
        Utils.LoadingDialog(this);
        // The url extra is used exactly as given; Charset is the only header sent.
        HttpRequest.build(this, getIntent().getStringExtra("url")).addHeaders("Charset", "UTF-8").setResponseListener(new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                Utils.loadDialog.dismiss();
                // The set page shows its images as <img data-src="//host/..."> inside div.artCont
                List<String> images = new ArrayList<>();
                // A null response parses as an empty document, giving an empty list instead of an
                // exception.
                for (Element img : Jsoup.parse(response == null ? "" : response).select("div.artCont img[data-src]")) {
                    images.add("http:" + img.attr("data-src"));
                }
                // setList replaces the adapter's data, here once per page load.
                adapter.setList(images);
            }
        }).doGet();
    }

    /**
     * Images by URL, one item_tp each (also used by KstjActivity).
     */
    public static class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Each item inflates item_tp, whose tp1 ImageView receives the picture.
         */
        public ImageAdapter() {
            super(R.layout.item_tp);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String url) {
            // Glide, tied to the adapter's context, loads the URL into tp1 asynchronously.
            Glide.with(getContext()).load(url).into((ImageView) holder.getView(R.id.tp1));
        }
    }
}
