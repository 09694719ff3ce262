/*
 * Fetches the page behind a pasted share link, collects the image addresses in its photo list and
 * shows them in the RecyclerView, then on request downloads each one into a gallery folder. The
 * adapter is the one point shared by the two buttons: button1 fills it from the parsed page and
 * button2 reads its data back to decide what to save. Parsing runs in the HTTP response callback.
 * The downloads run on a separate thread because each one waits for Glide.
 */
package com.ralverel.gjx.activity.kstj;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.ralverel.gjx.R;
import com.ralverel.gjx.activity.dsp.DspActivity;
import com.ralverel.gjx.activity.txdq.TxxqActivity;
import com.ralverel.gjx.utils.FileUtil;
import com.ralverel.gjx.utils.Utils;
import com.tapadoo.alerter.Alerter;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 快手图集: lists the photos of a kuaishou photo-set share link and saves them all.
 */
public class KstjActivity extends AppCompatActivity {

    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.fanhui)
    MaterialCardView fanhui;
    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    @BindView(R.id.textInputEditText)
    TextInputEditText textInputEditText;
    @BindView(R.id.button1)
    MaterialButton button1;
    @BindView(R.id.button2)
    MaterialButton button2;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Its data is both the list on screen and the list button2 saves.
     */
    private final TxxqActivity.ImageAdapter adapter = new TxxqActivity.ImageAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kstj);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .navigationBarDarkIcon(true)
                .init();
        fanhui.setOnClickListener(view -> onBackPressed());
        rv.setAdapter(adapter);
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        button1.setOnClickListener(view -> {
            // A null result is taken to mean the text holds no link, and nothing is requested.
            String url = DspActivity.firstLink(textInputEditText.getText().toString());
            if (url == null) {
                textInputLayout.setError("请输入快手图集分享链接");
                textInputLayout.setErrorEnabled(true);
                return;
            }
            Utils.LoadingDialog(this);
            HttpRequest.build(this, url).addHeaders("Charset", "UTF-8").setResponseListener(new ResponseListener() {
                @Override
                public void onResponse(String response, Exception error) {
                    // Dismissed first so the dialog closes whether or not the request worked.
                    Utils.loadDialog.dismiss();
                    // The photo-set page shows each photo as an <img src> in div.long-mode-item
                    List<String> photos = new ArrayList<>();
                    // A failed request with a null response parses as an empty page and gives no
                    // photos; addresses are kept in page order.
                    for (Element img : Jsoup.parse(response == null ? "" : response).select("div.long-mode-item img[src]")) {
                        photos.add(img.attr("src"));
                    }
                    // Handed over even when empty, and the alert below then explains the empty
                    // list.
                    adapter.setList(photos);
                    if (photos.isEmpty()) {
                        alert("解析失败", "未找到图集图片", R.color.error);
                    }
                }
            }).doGet();
        });
        button2.setOnClickListener(view -> {
            // Copied so the background thread works on a fixed snapshot, even if button1 later
            // loads another set.
            List<String> photos = new ArrayList<>(adapter.getData());
            if (photos.isEmpty()) {
                alert("温馨提示", "请先解析图集", R.color.error);
                return;
            }
            Utils.LoadingDialog(this);
            // Taken once per batch so all files share one stamp, e.g. Image-14-03-09-1.png,
            // Image-14-03-09-2.png; the number is the 1-based position in the list.
            String time = new SimpleDateFormat("HH-mm-ss").format(new Date());
            new Thread(() -> {
                List<String> saved = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    try {
                        // submit().get() blocks until the bitmap is loaded, which is why this loop
                        // runs off the main thread; a failure on one photo is caught and the loop
                        // moves on to the next.
                        Bitmap bitmap = Glide.with(this).asBitmap().load(photos.get(i)).submit().get();
                        String path = Utils.SaveImage(this, bitmap, "/暖猫工具箱/快手图集/", "Image-" + time + "-" + (i + 1) + ".png");
                        // A null path from SaveImage counts as a failed save.
                        if (path != null) {
                            saved.add(path);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                for (String path : saved) {
                    FileUtil.reportSaved(this, path);
                }
                // Any shortfall, whether from a load exception or a null path, is reported once
                // with a null path after the saved ones.
                if (saved.size() < photos.size()) {
                    FileUtil.reportSaved(this, null);
                }
            }).start();
        });
    }

    private void alert(String title, String text, int color) {
        Alerter.create(this).setTitle(title).setText(text).setBackgroundColorInt(getResources().getColor(color)).show();
    }
}
