/*
 * Runs a translation screen: the user picks a source and a target language from two expandable
 * chip panels, enters text, and taps the floating button to send it through TranslateUtil. The
 * result then appears in a card, where it can be read aloud or copied. The fields left and right
 * hold the chosen language codes. The chip click handlers write them, and the floating button
 * reads them when the request is made. Each panel opens and closes with a container transform
 * between its button and its card, and opening a panel rebuilds its chips so that the current
 * choice is highlighted.
 */
package com.ralverel.gjx.activity.fan;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.transition.MaterialContainerTransform;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.gjx.R;
import com.ralverel.gjx.utils.TranslateUtil;
import com.ralverel.gjx.utils.Utils;
import com.ralverel.gjx.widget.AutoFlowLayout;
import com.ralverel.gjx.widget.FlowAdapter;
import com.tapadoo.alerter.Alerter;

import java.util.Arrays;

public class FanActivity extends AppCompatActivity {

    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.fanhui)
    MaterialCardView fanhui;
    @BindView(R.id.card1)
    MaterialButton card1;
    @BindView(R.id.card11)
    MaterialCardView card11;
    @BindView(R.id.card1_end)
    LinearLayout card1_end;
    @BindView(R.id.flow1)
    AutoFlowLayout flow1;
    @BindView(R.id.card2)
    MaterialButton card2;
    @BindView(R.id.card22)
    MaterialCardView card22;
    @BindView(R.id.card2_end)
    LinearLayout card2_end;
    @BindView(R.id.flow2)
    AutoFlowLayout flow2;
    @BindView(R.id.fab)
    ExtendedFloatingActionButton fab;
    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    @BindView(R.id.textInputEditText)
    TextInputEditText textInputEditText;
    @BindView(R.id.textView)
    AutoCompleteTextView textView;
    @BindView(R.id.card)
    MaterialCardView card;
    @BindView(R.id.card3)
    MaterialCardView card3;
    @BindView(R.id.card4)
    MaterialCardView card4;
    /**
     * Language codes passed to TranslateUtil. Each must be one of the codes in leftCodes or rightCodes,
     * or no chip shows as selected. The defaults are the first entries of those arrays.
     */
    private String left = "auto",
            right = "zh-cn";
    private TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in it, and every listener below reads those fields.
        setContentView(R.layout.activity_fan);
        ButterKnife.bind(this);
        // Sets system bar colours and keyboard handling in pan mode, so the window shifts rather
        // than resizes when the keyboard opens over the input field.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
        // The engine is built with the application context and no init listener, and the card4
        // click handler speaks through it.
        tts = new TextToSpeech(getApplicationContext(), null);
        fanhui.setOnClickListener(v -> onBackPressed());
        // Expands the source panel. The transform morphs the card1 button into card11 and is drawn
        // across root. beginDelayedTransition must run before the visibility changes, or those
        // changes happen without animation.
        card1.setOnClickListener(v -> {
            MaterialContainerTransform transform = new MaterialContainerTransform();
            transform.setFadeMode(MaterialContainerTransform.FADE_MODE_IN);
            // A transparent scrim keeps the rest of the screen from dimming while the container
            // moves.
            transform.setScrimColor(Color.TRANSPARENT);
            transform.setDrawingViewId(root.getId());
            transform.setStartView(card1);
            transform.setEndView(card11);
            transform.addTarget(card11);
            TransitionManager.beginDelayedTransition(root, transform);
            card1.setVisibility(View.INVISIBLE);
            card1_end.setVisibility(View.VISIBLE);
            // Clears and rebuilds the chips on every opening, so the chip highlighted in getView
            // matches the current value of left. Chip clicks only change left, and they do not
            // redraw the chips themselves.
            flow1.clearViews();
            AutoFlowLayout_1();
        });
        // Same expansion as above for the target panel: card2 morphs into card22, and flow2 is
        // rebuilt against right.
        card2.setOnClickListener(v -> {
            MaterialContainerTransform transform = new MaterialContainerTransform();
            transform.setFadeMode(MaterialContainerTransform.FADE_MODE_IN);
            transform.setScrimColor(Color.TRANSPARENT);
            transform.setDrawingViewId(root.getId());
            transform.setStartView(card2);
            transform.setEndView(card22);
            transform.addTarget(card22);
            TransitionManager.beginDelayedTransition(root, transform);
            card2.setVisibility(View.INVISIBLE);
            card2_end.setVisibility(View.VISIBLE);
            flow2.clearViews();
            AutoFlowLayout_2();
        });
        // Tapping the open panel outside a chip reverses the morph, from card11 back to the card1
        // button, and leaves left unchanged.
        card1_end.setOnClickListener(v -> {
            MaterialContainerTransform transform = new MaterialContainerTransform();
            transform.setFadeMode(MaterialContainerTransform.FADE_MODE_OUT);
            transform.setScrimColor(Color.TRANSPARENT);
            transform.setDrawingViewId(root.getId());
            transform.setStartView(card11);
            transform.setEndView(card1);
            transform.addTarget(card1);
            TransitionManager.beginDelayedTransition(root, transform);
            card1_end.setVisibility(View.INVISIBLE);
            card1.setVisibility(View.VISIBLE);
        });
        card2_end.setOnClickListener(v -> {
            MaterialContainerTransform transform = new MaterialContainerTransform();
            transform.setFadeMode(MaterialContainerTransform.FADE_MODE_OUT);
            transform.setScrimColor(Color.TRANSPARENT);
            transform.setDrawingViewId(root.getId());
            transform.setStartView(card22);
            transform.setEndView(card2);
            transform.addTarget(card2);
            TransitionManager.beginDelayedTransition(root, transform);
            card2_end.setVisibility(View.INVISIBLE);
            card2.setVisibility(View.VISIBLE);
        });
        // Fills both chip panels once at start-up, before either has been opened.
        AutoFlowLayout_1();
        AutoFlowLayout_2();
        fab.setOnClickListener(v -> {
            // Empty input shows an error on the layout and sends no request.
            if (TextUtils.isEmpty(textInputEditText.getText().toString())) {
                textInputLayout.setError("请输入文本内容");
                textInputLayout.setErrorEnabled(true);
            } else {
                // The dialog opened here is dismissed through Utils.loadDialog in
                // translateCallback, which runs when a result arrives.
                Utils.LoadingDialog(this);
                // Reads left and right at click time, so the chips selected just before the tap
                // decide the language pair.
                new TranslateUtil().translate(this, left, right, textInputEditText.getText().toString(), translateCallback);
            }
        });
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears any empty-input error as soon as the text starts to change.
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The field is assigned after the fab listener is registered. This works because that
        // listener reads translateCallback only when clicked, and onCreate has finished by then.
        translateCallback = result -> {
            // Slides the result card in from the start edge as it becomes visible.
            TransitionManager.beginDelayedTransition(root, new Slide(Gravity.START));
            card.setVisibility(View.VISIBLE);
            textView.setText(result);
            Utils.loadDialog.dismiss();
        };
        card4.setOnClickListener(v -> {
            // QUEUE_ADD plays the text after anything already being spoken, rather than cutting it
            // off.
            tts.speak(textView.getText().toString(), TextToSpeech.QUEUE_ADD, null);
        });
        card3.setOnClickListener(v->{
            // Copies the text shown in the result view to the system clipboard as plain text, then
            // shows a success banner.
            ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("clipboard", textView.getText().toString());
            cm.setPrimaryClip(mClipData);
            Alerter.create((Activity) v.getContext())
                    .setTitle("复制成功")
                    .setText("已成功将内容复制到剪切板")
                    .setBackgroundColorInt(getResources().getColor(R.color.success))
                    .show();
        });
    }

    @Override
    protected void onDestroy() {
        // The speech engine made in onCreate is released with the screen.
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * Set once in onCreate and handed to each TranslateUtil request.
     */
    private TranslateUtil.TranslateCallback translateCallback;

    /**
     * 第一个流式布局生成
     */
    private final String[] leftLabels = {"自动检测", "简体中文", "英语", "日语", "韩语",
            "法语", "俄语", "意大利语", "西班牙语", "越南语",
            "缅甸语", "繁体中文"};
    /**
     * Parallel to leftLabels: the code at index i belongs to the label at index i. Both hold 12
     * entries. getView indexes both arrays with the same position, so keep their length and order
     * in step.
     */
    private final String[] leftCodes = {"auto", "zh-cn", "en", "ja", "ko",
            "fr", "ru", "it", "es", "vi",
            "my", "zh-tw"};

    /**
     * Builds one chip per entry of leftLabels inside flow1. FlowAdapter receives the label list,
     * and getView is called with each position in it. The same position indexes leftCodes, so both
     * arrays must stay the same length.
     */
    private void AutoFlowLayout_1() {
        flow1.setAdapter(new FlowAdapter(Arrays.asList(leftLabels)) {
            @Override
            public View getView(final int position) {
                // Each chip gets its own inflated item_fan view. No parent is given, so flow1
                // attaches the returned view.
                View itemView = getLayoutInflater().inflate(R.layout.item_fan, null);
                Chip chip = itemView.findViewById(R.id.chip);
                // Only the chip whose code equals left gets the highlight colour for its outline
                // and text. For example, with left at "auto", only the chip at position 0 is
                // highlighted.
                if (leftCodes[position].equals(left)) {
                    chip.setChipStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.zts)));
                    chip.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.zts)));
                } else {
                    chip.setChipStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.line)));
                    chip.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.editTextColor)));
                }
                chip.setChipBackgroundColor(ColorStateList.valueOf(getResources().getColor(R.color.backgroundColor)));
                chip.setText(leftLabels[position]);
                // Picking a chip closes the panel with the same morph as the card1_end handler,
                // then stores the choice.
                chip.setOnClickListener(v -> {
                    MaterialContainerTransform transform = new MaterialContainerTransform();
                    transform.setFadeMode(MaterialContainerTransform.FADE_MODE_OUT);
                    transform.setScrimColor(Color.TRANSPARENT);
                    transform.setDrawingViewId(root.getId());
                    transform.setStartView(card11);
                    transform.setEndView(card1);
                    transform.addTarget(card1);
                    TransitionManager.beginDelayedTransition(root, transform);
                    card1_end.setVisibility(View.INVISIBLE);
                    card1.setVisibility(View.VISIBLE);
                    // For example, position 3 sets left to "ja" and shows the label at index 3 on
                    // the card1 button. The chips are not redrawn until the panel is opened again.
                    left = leftCodes[position];
                    card1.setText(leftLabels[position]);
                });
                return itemView;
            }
        });
    }

    /**
     * 第二个流式布局生成
     */
    private final String[] rightLabels = {"简体中文", "英语", "日语", "韩语",
            "法语", "俄语", "意大利语", "西班牙语",
            "越南语", "缅甸语", "繁体中文"};
    /**
     * Parallel to rightLabels, 11 entries each. There is no "auto" here, so the target can never be
     * auto-detect. Index 0 pairs 简体中文 with "zh-cn", matching the default of right.
     */
    private final String[] rightCodes = {"zh-cn", "en", "ja", "ko",
            "fr", "ru", "it", "es",
            "vi", "my", "zh-tw"};

    /**
     * Builds the target chips in flow2 the same way, using rightLabels and rightCodes together and
     * comparing against right.
     */
    private void AutoFlowLayout_2() {
        flow2.setAdapter(new FlowAdapter(Arrays.asList(rightLabels)) {
            @Override
            public View getView(final int position) {
                View itemView = getLayoutInflater().inflate(R.layout.item_fan, null);
                Chip chip = itemView.findViewById(R.id.chip);
                // With the default right of "zh-cn", only the chip at position 0 is highlighted.
                if (rightCodes[position].equals(right)) {
                    chip.setChipStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.zts)));
                    chip.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.zts)));
                } else {
                    chip.setChipStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.line)));
                    chip.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.editTextColor)));
                }
                chip.setChipBackgroundColor(ColorStateList.valueOf(getResources().getColor(R.color.backgroundColor)));
                chip.setText(rightLabels[position]);
                // Closes the target panel back to the card2 button, then stores the picked code in
                // right and its label on the button.
                chip.setOnClickListener(v -> {
                    MaterialContainerTransform transform = new MaterialContainerTransform();
                    transform.setFadeMode(MaterialContainerTransform.FADE_MODE_OUT);
                    transform.setScrimColor(Color.TRANSPARENT);
                    transform.setDrawingViewId(root.getId());
                    transform.setStartView(card22);
                    transform.setEndView(card2);
                    transform.addTarget(card2);
                    TransitionManager.beginDelayedTransition(root, transform);
                    card2_end.setVisibility(View.INVISIBLE);
                    card2.setVisibility(View.VISIBLE);
                    // For example, position 1 sets right to "en", which the next translate request
                    // uses as the target.
                    right = rightCodes[position];
                    card2.setText(rightLabels[position]);
                });
                return itemView;
            }
        });
    }

}
