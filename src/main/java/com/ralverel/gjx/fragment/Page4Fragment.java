/*
 * Builds the account and settings page. onCreateView binds the views and wires the rows to logout,
 * settings, sharing, the app market, feedback in BrowserActivity, and the invite list. onResume
 * redraws the header from the stored userName, so coming back from login or logout updates it. The
 * login state is judged solely by whether userName is empty.
 */
package com.ralverel.gjx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralverel.gjx.R;
import com.ralverel.gjx.activity.BrowserActivity;
import com.ralverel.gjx.activity.user.InviteActivity;
import com.ralverel.gjx.activity.user.LoginActivity;
import com.ralverel.gjx.activity.user.SettingActivity;
import com.ralverel.gjx.constant.Constant;
import com.ralverel.gjx.utils.MarketUtils;
import com.ralverel.gjx.utils.SharePreUtil;

public class Page4Fragment extends Fragment {

    private MaterialCardView setqq;
    private ImageView avatar, ivLogo;
    private TextView qqNick;
    private LinearLayout qqGroup, checkUpdate, updateLog, feedback, favApp, shareApp, agreement, llSetting, llLogout, inviteList;
    private View viewLineLogout;
    private SwitchMaterial switch1;
    private RelativeLayout rlLogin;
    private TextView tvUsername, tvInviteCode;


    public static Page4Fragment newInstance() {
        return new Page4Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page4, container, false);
        // initView must run first, because every listener below is set on a field that it assigns.
        initView(view);
        llLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the stored login keys and opens the login screen. This page stays in the
                // back stack, and its next onResume sees an empty userName and shows the
                // logged-out state.
                SharePreUtil.deleShare(Constant.login_name);
                SharePreUtil.deleShare(Constant.userId);
                SharePreUtil.deleShare(Constant.userName);
                SharePreUtil.deleShare(Constant.vip_time);
                SharePreUtil.deleShare(Constant.card_vip_time);
                SharePreUtil.deleShare(Constant.password);
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });
        shareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent share_intent = new Intent();
                    share_intent.setAction(Intent.ACTION_SEND);
                    // A stored "share_app" value replaces the built-in default share text.
                    String share_app = SharePreUtil.getString("share_app", "我发现一个实用又好玩的APP：[暖猫工具箱]，下载地址：https://download.example/b07xmzave");
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(share_app);

                    // The invite code, which is the userId, is appended only when a userId is
                    // stored.
                    if (!TextUtils.isEmpty(SharePreUtil.getString(Constant.userId, ""))) {
                        stringBuilder.append("   ,邀请码是：" + SharePreUtil.getString(Constant.userId, ""));
                    }
                    // ACTION_SEND with text/plain lets the user pick any app that accepts plain
                    // text. An exception raised while starting it is caught and printed.
                    share_intent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString().trim());
                    share_intent.setType("text/plain");
                    startActivity(share_intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        favApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketUtils marketUtils = new MarketUtils();
                marketUtils.goToMarket(getActivity());
            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The address is passed to BrowserActivity under the extra key shown.
                intent.putExtra("网址", "https://support.qq.com/product/YOUR_PRODUCT_ID");
                intent.setClass(getActivity(), BrowserActivity.class);
                startActivity(intent);
            }
        });

        inviteList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored userName, the user is sent to login instead of the invite list.
                if (TextUtils.isEmpty(SharePreUtil.getString(Constant.userName, ""))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), InviteActivity.class));
                }
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String userName = SharePreUtil.getString(Constant.userName, "");
        String userId = SharePreUtil.getString(Constant.userId, "");
        // Logged out: the header reads as not logged in and opens login when tapped.
        if (TextUtils.isEmpty(userName)) {
            llLogout.setVisibility(View.GONE);
            tvUsername.setText("未登录");
            tvInviteCode.setText("");
            rlLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            });
        } else {
            llLogout.setVisibility(View.VISIBLE);
            tvUsername.setText(userName);
            // Logged in: the header click listener is cleared. The invite code text is set but
            // then hidden.
            rlLogin.setOnClickListener(null);
            tvInviteCode.setText("邀请码：" + userId);
            tvInviteCode.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every field to its view in the inflated layout by id.
     */
    private void initView(View view) {
        setqq = view.findViewById(R.id.setqq);
        avatar = view.findViewById(R.id.avatar);
        qqNick = view.findViewById(R.id.qq_nick);
        qqGroup = view.findViewById(R.id.qq_group);
        checkUpdate = view.findViewById(R.id.check_update);
        updateLog = view.findViewById(R.id.update_log);
        ivLogo = view.findViewById(R.id.iv_logo);
        feedback = view.findViewById(R.id.feedback);
        favApp = view.findViewById(R.id.fav_app);
        shareApp = view.findViewById(R.id.share_app);
        agreement = view.findViewById(R.id.agreement);
        llSetting = view.findViewById(R.id.ll_setting);
        viewLineLogout = view.findViewById(R.id.view_line_logout);
        llLogout = view.findViewById(R.id.ll_logout);
        switch1 = view.findViewById(R.id.switch1);
        rlLogin = view.findViewById(R.id.rl_login);
        tvUsername = view.findViewById(R.id.tv_username);
        inviteList = view.findViewById(R.id.invite_list);
        tvInviteCode = view.findViewById(R.id.tv_invite_code);
    }
}
