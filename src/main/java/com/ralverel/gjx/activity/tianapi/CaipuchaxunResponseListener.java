/*
 * Turns the recipe reply into readable text in the activity's textView. Each reply, success or
 * not, first dismisses the shared loading dialog and shows card. The JSON is then parsed with the
 * generic type from CaipuchaxunTianMsgTypeToken. An error code, an empty list and a list of
 * recipes each write their own text. Any exception along the way, including a null body after a
 * failed request, ends in the fixed failure text.
 */
package com.ralverel.gjx.activity.tianapi;

import android.text.TextUtils;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.ralverel.gjx.model.CaipuModel;
import com.ralverel.gjx.model.TianMsgModel;
import com.ralverel.gjx.utils.Utils;

import java.util.ArrayList;

class CaipuchaxunResponseListener extends ResponseListener {
    final CaipuchaxunActivity activity;

    CaipuchaxunResponseListener(CaipuchaxunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, Exception error) {
        // Runs before the try, so the dialog opened by the search button is closed even when
        // parsing fails.
        Utils.loadDialog.dismiss();
        try {
            TransitionManager.beginDelayedTransition(activity.root, new AutoTransition());
            // The card is shown before parsing, so a failed request or parse shows its message.
            activity.card.setVisibility(View.VISIBLE);
            // Gson returns null for a null body, so a failed request fails on getCode below and
            // lands in the catch.
            TianMsgModel<ArrayList<CaipuModel>> result = new Gson().fromJson(response, new CaipuchaxunTianMsgTypeToken().getType());
            // A code other than 200 shows the message the service sent instead of recipes.
            if (result.getCode() != 200) {
                activity.textView.setText(result.getMsg());
                return;
            }
            ArrayList<CaipuModel> list = result.getNewslist();
            // An empty list shows the raw reply; a missing list makes size() throw, and the
            // failure text is shown instead.
            if (list.size() == 0) {
                activity.textView.setText(response);
                return;
            }
            // Each recipe adds one labeled line per non-empty field, then a blank line. A recipe
            // with only a dish name X and a method Y gives "菜肴名称：X\n做法：Y\n\n".
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                String type_name = list.get(i).getType_name();
                if (!TextUtils.isEmpty(type_name)) {
                    stringBuilder.append("类型名称：" + type_name + "\n");
                }
                String cp_name = list.get(i).getCp_name();
                if (!TextUtils.isEmpty(cp_name)) {
                    stringBuilder.append("菜肴名称：" + cp_name + "\n");
                }
                String zuofa = list.get(i).getZuofa();
                if (!TextUtils.isEmpty(zuofa)) {
                    stringBuilder.append("做法：" + zuofa + "\n");
                }
                String texing = list.get(i).getTexing();
                if (!TextUtils.isEmpty(texing)) {
                    stringBuilder.append("菜肴特性：" + texing + "\n");
                }
                String tishi = list.get(i).getTishi();
                if (!TextUtils.isEmpty(tishi)) {
                    stringBuilder.append("提示：" + tishi + "\n");
                }
                String tiaoliao = list.get(i).getTiaoliao();
                if (!TextUtils.isEmpty(tiaoliao)) {
                    stringBuilder.append("调料：" + tiaoliao + "\n");
                }
                String yuanliao = list.get(i).getYuanliao();
                if (!TextUtils.isEmpty(yuanliao)) {
                    stringBuilder.append("原料：" + yuanliao + "\n");
                }
                stringBuilder.append("\n");
            }
            activity.textView.setText(stringBuilder.toString());
        } catch (Exception e) {
            // A failed request or an unusable body replaces the previous text with a failure message.
            e.printStackTrace();
            activity.textView.setText("查询失败，请稍后重试");
        }
    }
}
