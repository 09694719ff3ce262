/*
 * Short-video tool: button2 takes the first http(s) link from the pasted text, checks with
 * ParserFactory that its platform is supported, fetches the share page with HttpRequest and hands
 * the HTML to that platform's parser on a worker thread. The parser reports through ParseCallback,
 * and show or fail then run on the UI thread; both dismiss the loading dialog opened before the
 * request. The resolved address in textView is what the copy, play and save cards act on, and
 * button1 resets the screen.
 */
package com.ralverel.gjx.activity.dsp;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.ralverel.gjx.R;
import com.ralverel.gjx.activity.dsp.parse.Parser;
import com.ralverel.gjx.activity.dsp.parse.ParserFactory;
import com.ralverel.gjx.activity.dsp.parse.callback.ParseCallback;
import com.ralverel.gjx.activity.dsp.parse.error.ParseError;
import com.ralverel.gjx.utils.FileUtil;
import com.ralverel.gjx.utils.Utils;
import com.tapadoo.alerter.Alerter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短视频去水印: the first link of a pasted share text; its platform's parser finds the video of the share page and
 * follows it to the file without watermark, which can be copied, played and saved.
 */
public class DspActivity extends AppCompatActivity {

    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.fanhui)
    MaterialCardView fanhui;
    @BindView(R.id.sp_card)
    MaterialCardView sp_card;
    @BindView(R.id.card)
    MaterialCardView card;
    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    @BindView(R.id.textInputEditText)
    TextInputEditText textInputEditText;
    @BindView(R.id.button1)
    MaterialButton button1;
    @BindView(R.id.button2)
    MaterialButton button2;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.textView)
    AutoCompleteTextView textView;
    @BindView(R.id.card3)
    MaterialCardView card3;
    @BindView(R.id.card4)
    MaterialCardView card4;
    @BindView(R.id.card5)
    MaterialCardView card5;

    private static final Pattern LINK = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");

    /**
     * The first http(s) link in a share text, or null.
     */
    public static String firstLink(String text) {
        // find scans from the start and stops at the first match, so with several links only the
        // first counts; text without a link gives null.
        Matcher m = LINK.matcher(text);
        return m.find() ? m.group() : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsp);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .navigationBarDarkIcon(true)
                .init();
        fanhui.setOnClickListener(view -> onBackPressed());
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
            TransitionManager.beginDelayedTransition(root, new AutoTransition());
            // Clearing the result along with the input, and stopping playback, leaves nothing for
            // the copy, play or save cards to act on until a new parse succeeds.
            textInputEditText.setText("");
            textView.setText("");
            videoView.stopPlayback();
            card.setVisibility(View.GONE);
            sp_card.setVisibility(View.GONE);
        });
        button2.setOnClickListener(view -> {
            // The link is checked before the platform, so "no link" and "unsupported platform"
            // produce different errors.
            String url = firstLink(textInputEditText.getText().toString());
            ParserFactory factory = new ParserFactory();
            if (url == null) {
                textInputLayout.setError("请输入分享链接");
                textInputLayout.setErrorEnabled(true);
                return;
            }
            if (!factory.isSupportPlatform(url)) {
                textInputLayout.setError("暂不支持该平台");
                textInputLayout.setErrorEnabled(true);
                return;
            }
            Parser parser = factory.getParser(url);
            // Only show or fail dismiss this dialog, so every path after the request has to reach
            // one of them.
            Utils.LoadingDialog(this);
            HttpRequest.build(this, url).addHeaders("Charset", "UTF-8").setResponseListener(new ResponseListener() {
                @Override
                public void onResponse(String response, Exception error) {
                    // A null response becomes empty HTML, so the parser still runs and the
                    // fallback below can still report if it finds nothing.
                    String html = response == null ? "" : response;
                    // The parser follows redirects (network), so it runs on a worker thread; its callbacks come back here
                    new Thread(() -> {
                        // A one-element array because the lambda needs an effectively final holder
                        // the callbacks can set; it records whether the parser has already
                        // reported.
                        boolean[] told = {false};
                        boolean ok = parser.parseHtml(html, new ParseCallback() {
                            @Override
                            public void success(String videoUrl) {
                                told[0] = true;
                                runOnUiThread(() -> show(videoUrl));
                            }

                            @Override
                            public void error(ParseError parseError) {
                                told[0] = true;
                                runOnUiThread(() -> fail(parseError));
                            }
                        });
                        // If parseHtml returns false without calling either callback, the loading
                        // dialog would stay open, so VIDEO_TAG_NULL is reported instead; if the
                        // parser had already called error, told prevents a second report.
                        if (!ok && !told[0]) {
                            runOnUiThread(() -> fail(ParseError.VIDEO_TAG_NULL));
                        }
                    }).start();
                }
            }).doGet();
        });
        card3.setOnClickListener(view -> {
            ClipboardManager cmb = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("clipboard", textView.getText().toString()));
            Alerter.create((Activity) view.getContext()).setTitle("复制成功").setText("已成功将内容复制到剪切板").setBackgroundColorInt(getResources().getColor(R.color.success)).show();
        });
        card4.setOnClickListener(view -> {
            TransitionManager.beginDelayedTransition(root, new AutoTransition());
            sp_card.setVisibility(View.VISIBLE);
            // Plays directly from the resolved address, streaming it over the network.
            videoView.setVideoURI(Uri.parse(textView.getText().toString()));
            videoView.start();
        });
        card5.setOnClickListener(view -> {
            String url = textView.getText().toString();
            Utils.LoadingDialog(this);
            new Thread(() -> {
                // The download runs on its own thread because openStream reads the whole file; the
                // folder is created only after the connection opens, so a failed request leaves no
                // empty folder.
                File dir = new File(Environment.getExternalStorageDirectory(), "/暖猫工具箱/短视频去水印/");
                // Named by the current time of day, for example "Video-14-05-09.mp4".
                File file = new File(dir, "Video-" + new SimpleDateFormat("HH-mm-ss").format(new Date()) + ".mp4");
                boolean saved = false;
                try (InputStream in = new URL(url).openStream()) {
                    dir.mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // read returns -1 at the end of the stream and the loop also stops on 0;
                        // each pass writes only the n bytes actually read.
                        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                            out.write(buffer, 0, n);
                        }
                    }
                    saved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The path is passed only when the copy completed; any exception on the way passes
                // null.
                FileUtil.reportSaved(this, saved ? file.getPath() : null);
            }).start();
        });
    }

    private void show(String videoUrl) {
        Utils.loadDialog.dismiss();
        TransitionManager.beginDelayedTransition(root, new AutoTransition());
        textView.setText(videoUrl);
        card.setVisibility(View.VISIBLE);
    }

    private void fail(ParseError parseError) {
        Utils.loadDialog.dismiss();
        // REDIRECT_URL_NULL gets its own message, while HTML_CONTENT_NULL and VIDEO_TAG_NULL share
        // the other.
        Alerter.create(this).setTitle("解析失败").setText(parseError == ParseError.REDIRECT_URL_NULL ? "视频地址无法访问" : "未找到视频").setBackgroundColorInt(getResources().getColor(R.color.error)).show();
    }
}
