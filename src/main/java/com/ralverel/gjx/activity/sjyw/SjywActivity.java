/*
 * Fetches a random article as JSON over HTTP GET and shows its title, author and HTML body. The
 * request runs once when the screen is created and again each time set is tapped. loadArticle
 * opens the shared loading dialog from Utils before the request. The listener dismisses that
 * dialog before it parses anything, so the dialog closes whether or not the response is usable.
 */
package com.ralverel.gjx.activity.sjyw;

import android.os.Bundle;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.ralverel.gjx.R;
import com.ralverel.gjx.utils.Utils;

/**
 * Shows a random article (title, author, HTML content); set loads another one.
 */
public class SjywActivity extends AppCompatActivity {

    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.fanhui)
    MaterialCardView fanhui;
    @BindView(R.id.set)
    MaterialCardView set;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.content)
    TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjyw);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .navigationBarDarkIcon(true)
                .init();
        fanhui.setOnClickListener(v -> onBackPressed());
        set.setOnClickListener(v -> loadArticle());
        // Loads the first article right away, without waiting for a tap on set.
        loadArticle();
    }

    private void loadArticle() {
        Utils.LoadingDialog(this);
        HttpRequest.build(this, "https://interface.meiriyiwen.com/article/random")
                .addHeaders("Charset", "UTF-8")
                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        Utils.loadDialog.dismiss();
                        try {
                            // Expects a body shaped like {"data":{"title","author","content"}}. A
                            // null response, bad JSON or an absent field throws here, and the
                            // empty catch then leaves the previous article on screen.
                            JsonObject data = JsonParser.parseString(response).getAsJsonObject().getAsJsonObject("data");
                            // The transition starts before the three setText calls, so the change
                            // in text length animates as a single step.
                            TransitionManager.beginDelayedTransition(root, new AutoTransition());
                            title.setText(data.get("title").getAsString());
                            subtitle.setText(data.get("author").getAsString());
                            // content holds HTML, so fromHtml turns its tags into styled spans
                            // instead of showing them as literal text.
                            content.setText(Html.fromHtml(data.get("content").getAsString()));
                        } catch (Exception ignore) {
                        }
                    }
                }).doGet();
    }
}
