/*
 * Lets the user pick a photo, sends it as Base64 together with the style chosen in the spinner to
 * Baidu's image style-transfer endpoint, shows the returned picture in img and saves it to storage
 * on request. onCreate wires the views and may show a GIF passed as the "gif" extra;
 * onActivityResult reads the picked file, posts it and loads the decoded reply into img. The
 * fields option and bitmap carry state between these steps: option is read when the request is
 * built, and saving needs bitmap to be non-null and img to hold a BitmapDrawable.
 */
package com.ralverel.gjx.activity.baidu;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.ralverel.gjx.BaseActivity;
import com.ralverel.gjx.R;
import com.ralverel.gjx.activity.baidu.model.Heibaise;
import com.ralverel.gjx.utils.FileUtil;
import com.ralverel.gjx.utils.Utils;
import com.ralverel.gjx.utils.base64.Base64;
import com.tapadoo.alerter.Alerter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

public class RenwudongmanhuaActivity extends BaseActivity {

	@BindView(R.id.root)
	ViewGroup root;
	@BindView(R.id.fanhui)
	MaterialCardView fanhui;
	@BindView(R.id.img)
	ImageView img;
	@BindView(R.id.button1)
	MaterialButton button1;
	@BindView(R.id.button2)
	MaterialButton button2;
	@BindView(R.id.nice_spinner)
	NiceSpinner nice_spinner;
	
	/**
	 * Request code that ties the picker launch in button1 to the result check in onActivityResult.
	 */
	public final int REQ_CD_IMAGE = 101;

	private Intent image = new Intent(Intent.ACTION_GET_CONTENT);
	/**
	 * Set once a photo is picked and cleared when its style request fails; only checked for null
	 * before saving, the saved pixels come from img instead.
	 */
	private Bitmap bitmap = null;

	/**
	 * Style key sent as the option parameter; the default matches spinner position 0, and a new
	 * choice only affects the next request, not an image that has already been styled.
	 */
	private String option = "cartoon";
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_renwudongmanhua);
		ButterKnife.bind(this);
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.appbarColor)
				.navigationBarColor(R.color.backgroundColor)
				.autoDarkModeEnable(true)
				.navigationBarDarkIcon(true)
				.init();
		String path = getIntent().getStringExtra("gif");
		if (!TextUtils.isEmpty(path)) {
			Glide.with(this).load(path).listener(new RequestListener() {
				@Override
				public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
					// Returning false from both callbacks leaves Glide's normal handling in place,
					// so this listener only adjusts the loop count and never consumes the result.
					return false;
				}

				@Override
				public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
					// A GIF gives a GifDrawable, not a BitmapDrawable, so the save button rejects
					// it; 9999999 loops keep it animating for practical purposes.
					if (resource instanceof GifDrawable) {
						((GifDrawable) resource).setLoopCount(9999999);
					}
					return false;
				}
			}).into(img);
		}
		// Nine labels in the same order as the position branches below; a label without a matching
		// branch would leave option at its previous value.
		List<String> dataset = new LinkedList<>(Arrays.asList("卡通画风格", "铅笔风格", "彩色铅笔画风格", "彩色糖块油画风格", "神奈川冲浪里油画风格", "薰衣草油画风格", "奇异油画风格", "呐喊油画风格", "哥特油画风格"));
		nice_spinner.attachDataSource(dataset);
		nice_spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
			@Override
			public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
				if (position==0) {
					option = "cartoon";
				} else if (position==1) {
					option = "pencil";
				} else if (position==2) {
					option = "color_pencil";
				} else if (position==3) {
					option = "warm";
				} else if (position==4) {
					option = "wave";
				} else if (position==5) {
					option = "lavender";
				} else if (position==6) {
					option = "mononoke";
				} else if (position==7) {
					option = "scream";
				} else if (position==8) {
					option = "gothic";
				}
			}
		});
		fanhui.setOnClickListener(view -> onBackPressed());
		image.setType("image/*");
		// With several files picked, onActivityResult reads them through ClipData, but only the
		// first path is ever decoded and sent.
		image.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		button1.setOnClickListener(view -> startActivityForResult(image, REQ_CD_IMAGE));
		button2.setOnClickListener(view -> {
			// img holds a bitmap only once a styled result arrived; until then there is nothing to save.
			if (bitmap == null || !(img.getDrawable() instanceof BitmapDrawable)) {
				Alerter.create(this)
					.setTitle("温馨提示")
					.setText("请先选择图片")
					.setBackgroundColorInt(getResources().getColor(R.color.error))
					.show();
			} else {
				// Saving runs on a new thread after the loading dialog is shown; the dialog is
				// dismissed in the scan callback on success, or directly when SaveImage returns
				// null. The name uses the time of day, e.g. Image-14-05-09.png, so two saves in
				// the same second share one name.
				Utils.LoadingDialog(RenwudongmanhuaActivity.this);
				new Thread(()->{
					String savedPath = Utils.SaveImage(RenwudongmanhuaActivity.this, ((BitmapDrawable) img.getDrawable()).getBitmap(), "/暖猫工具箱/人物动漫化/", "Image-" + new SimpleDateFormat("HH-mm-ss").format(new Date()) + ".png");
					if (savedPath != null) {
						// Once the saved file is scanned, its content uri is also broadcast, and
						// only then are the dialog closed and the saved path shown.
						MediaScannerConnection.scanFile(RenwudongmanhuaActivity.this, new String[]{savedPath},null,
								(path1, uri) -> {
									Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
									intent.setData(uri);
									RenwudongmanhuaActivity.this.sendBroadcast(intent);
									Utils.loadDialog.dismiss();
									Alerter.create(RenwudongmanhuaActivity.this)
										.setTitle("保存成功")
										.setText("已保存到：" + savedPath)
										.setBackgroundColorInt(getResources().getColor(R.color.success))
										.show();
								});
					} else {
						Utils.loadDialog.dismiss();
					}
				}).start();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		// Collects one converted path per picked item; index 0 is the file used below.
		ArrayList<String> _filePath = new ArrayList<>();
		if (_requestCode == REQ_CD_IMAGE) {
			if (_resultCode == Activity.RESULT_OK) {
				if (_data != null) {
					// ClipData is present when the picker returned several items; a single pick
					// arrives through getData instead.
					if (_data.getClipData() != null) {
						for (int _index = 0; _index < _data.getClipData().getItemCount(); _index++) {
							ClipData.Item _item = _data.getClipData().getItemAt(_index);
							_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _item.getUri()));
						}
					}
					else {
						_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _data.getData()));
					}
					// Animates img into view before any result is loaded.
					TransitionManager.beginDelayedTransition(root, new AutoTransition());
					img.setVisibility(View.VISIBLE);
					// Kept only as a marker that a photo was chosen; the pixels that are saved
					// come from img.
					bitmap = FileUtil.decodeSampleBitmapFromPath(_filePath.get(0), 1024, 1024);
					// Strip the data URI prefix before sending the image to the style transfer API
					String imageBase64 = Base64.picToString(_filePath.get(0)).replace("data:image/png;base64", "");
					// The dialog shown here is closed in the listener's finally block, so every
					// response path dismisses it.
					Utils.LoadingDialog(RenwudongmanhuaActivity.this);
					HttpRequest.build(this, "https://aip.baidubce.com/rest/2.0/image-process/v1/style_trans?access_token=YOUR_ACCESS_TOKEN")
							.addHeaders("Charset", "UTF-8")
							.addParameter("image", imageBase64)
							.addParameter("option", option)
							.setResponseListener(new ResponseListener() {
								@Override
								public void onResponse(String response, Exception error) {
									try {
										// If the request failed the response can be null, fromJson
										// then returns null and getImage throws into the catch
										// below. On success the Base64 image is decoded to bytes
										// and loaded as a bitmap into img, which is what later
										// lets button2 save it.
										String imgbase64 = new Gson().fromJson(response, Heibaise.class).getImage();
										byte[] bytes = android.util.Base64.decode(imgbase64, android.util.Base64.DEFAULT);
										Glide.with(RenwudongmanhuaActivity.this).asBitmap().load(bytes).into(img);
									} catch (Exception e) {
										// A failed request or an unusable response leaves no
										// result to save and says so; finally still dismisses
										// the dialog.
										e.printStackTrace();
										bitmap = null;
										Alerter.create(RenwudongmanhuaActivity.this)
											.setTitle("转换失败")
											.setText("请稍后重试")
											.setBackgroundColorInt(getResources().getColor(R.color.error))
											.show();
									} finally {
										Utils.loadDialog.dismiss();
									}
								}
							}).doPost();
				}
			}
		}
	}
}
