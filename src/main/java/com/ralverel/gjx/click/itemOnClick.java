/*
 * Turns a tool's display name into an Intent for its screen and starts it, or shows a short toast
 * when the name has no entry. openTool is the entry point, and jumpToolActivity feeds it a
 * ToolModel's name. Both go through intentOf, whose switch is the only place names are matched.
 * Five names share TxCommonActivity through txCommon, which packs a title, url, input parameter
 * and input flag as extras; every other matched name opens its own activity.
 */
package com.ralverel.gjx.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ralverel.gjx.activity.base.Base64Activity;
import com.ralverel.gjx.activity.rc4.Rc4Activity;
import com.ralverel.gjx.activity.chai.ChaiActivity;
import com.ralverel.gjx.activity.jzzh.JzzhActivity;
import com.ralverel.gjx.activity.sjs.SjsActivity;
import com.ralverel.gjx.activity.tswb.TswbActivity;
import com.ralverel.gjx.activity.qinqi.QinActivity;
import com.ralverel.gjx.activity.level.LevelActivity;
import com.ralverel.gjx.activity.jstc.JstcActivity;
import com.ralverel.gjx.activity.ruler.RulerActivity;
import com.ralverel.gjx.activity.baidu.RenwudongmanhuaActivity;
import com.ralverel.gjx.activity.dwz.DwzActivity;
import com.ralverel.gjx.activity.fan.FanActivity;
import com.ralverel.gjx.activity.sjyw.SjywActivity;
import com.ralverel.gjx.activity.sxcx.SxcxActivity;
import com.ralverel.gjx.activity.cst.CstActivity;
import com.ralverel.gjx.activity.ewm.EwmActivity;
import com.ralverel.gjx.activity.hua.HuaActivity;
import com.ralverel.gjx.activity.tpsy.TpsyActivity;
import com.ralverel.gjx.activity.tpxs.TpxsActivity;
import com.ralverel.gjx.activity.tpys.TpysActivity;
import com.ralverel.gjx.activity.led.LedActivity;
import com.ralverel.gjx.activity.txdq.TxdqActivity;
import com.ralverel.gjx.activity.dsp.DspActivity;
import com.ralverel.gjx.activity.kstj.KstjActivity;
import com.ralverel.gjx.activity.tianapi.CaipuchaxunActivity;
import com.ralverel.gjx.activity.tianapi.ChaxunYumingjiexiActivity;
import com.ralverel.gjx.activity.tianapi.ChengyudianguActivity;
import com.ralverel.gjx.activity.tianapi.GushidaquanActivity;
import com.ralverel.gjx.activity.tianapi.JinyiciFanyiciActivity;
import com.ralverel.gjx.activity.tianapi.TangshidaquanActivity;
import com.ralverel.gjx.activity.tianapi.TxCommonActivity;
import com.ralverel.gjx.activity.tianapi.YaopinshuomingshuActivity;
import com.ralverel.gjx.activity.tianapi.YingyangchengfenbiaoActivity;
import com.ralverel.gjx.activity.tianapi.ZhongguolaohuangliActivity;
import com.ralverel.gjx.activity.tianapi.ZhongyaodaquanActivity;
import com.ralverel.gjx.activity.tianapi.ZhougongjiemengActivity;
import com.ralverel.gjx.model.system.ToolModel;

/**
 * Opens a tool by its display name (favourites store only the name; the server's tool rows carry it too).
 */
public class itemOnClick {

    /**
     * Builds the Intent through intentOf and starts it with the given context, which may be an
     * Activity or any other Context. Nothing is returned, so a caller cannot tell whether a screen
     * actually opened.
     */
    public static void openTool(Context context, String name) {
        Intent intent = intentOf(context, name);
        // A null Intent means the name was null or matched no case, so the user sees the toast and
        // nothing starts.
        if (intent == null) {
            Toast.makeText(context, "暂未开放", Toast.LENGTH_SHORT).show();
            return;
        }
        // Starting an activity from a Context that is not an Activity, such as the application
        // context, throws unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Sends the model's toolName through the same switch a stored favourite uses. A null model
     * throws NullPointerException, while a null or unknown name only produces the toast.
     */
    public static void jumpToolActivity(Context context, ToolModel toolModel) {
        openTool(context, toolModel.getToolName());
    }

    // name -> activity table; each tool adds its case here
    private static Intent intentOf(Context context, String name) {
        // Switching on a null String throws NullPointerException, so null gets the same null
        // result as an unknown name.
        if (name == null) {
            return null;
        }
        // Matching is exact and case-sensitive on the whole string: 'Base64加解密' opens
        // Base64Activity, but 'base64加解密' or a name with a trailing space falls to default. A new
        // tool needs a case whose text equals the stored name character for character.
        switch (name) {
            case "菜谱查询":
                return new Intent(context, CaipuchaxunActivity.class);
            case "域名解析":
                return new Intent(context, ChaxunYumingjiexiActivity.class);
            case "成语典故":
                return new Intent(context, ChengyudianguActivity.class);
            case "故事大全":
                return new Intent(context, GushidaquanActivity.class);
            case "近义词反义词":
                return new Intent(context, JinyiciFanyiciActivity.class);
            case "唐诗大全":
                return new Intent(context, TangshidaquanActivity.class);
            case "药品说明书":
                return new Intent(context, YaopinshuomingshuActivity.class);
            case "营养成分表":
                return new Intent(context, YingyangchengfenbiaoActivity.class);
            case "老黄历":
                return new Intent(context, ZhongguolaohuangliActivity.class);
            case "中药大全":
                return new Intent(context, ZhongyaodaquanActivity.class);
            case "周公解梦":
                return new Intent(context, ZhougongjiemengActivity.class);
            // These five names share one screen and differ only in the url value, the input
            // parameter name and the input flag passed as extras.
            case "垃圾分类":
                return txCommon(context, name, "lajifenlei", "word", true);
            case "人民币大写":
                return txCommon(context, name, "cnmoney", "money", true);
            // With no input parameter, the inputParm extra is stored as null and input as false.
            case "百科题库":
                return txCommon(context, name, "baiketiku", null, false);
            case "名人名言":
                return txCommon(context, name, "mingyan", null, false);
            case "文言文":
                return txCommon(context, name, "wenyanwen", null, false);
            case "短网址":
                return new Intent(context, DwzActivity.class);
            case "翻译":
                return new Intent(context, FanActivity.class);
            case "缩写查询":
                return new Intent(context, SxcxActivity.class);
            case "随机一文":
                return new Intent(context, SjywActivity.class);
            case "人物动漫化":
                return new Intent(context, RenwudongmanhuaActivity.class);
            case "纯色图":
                return new Intent(context, CstActivity.class);
            case "二维码生成":
                return new Intent(context, EwmActivity.class);
            case "画板":
                return new Intent(context, HuaActivity.class);
            case "图片水印":
                return new Intent(context, TpsyActivity.class);
            case "图片像素化":
                return new Intent(context, TpxsActivity.class);
            case "图片压缩":
                return new Intent(context, TpysActivity.class);
            case "手持弹幕":
                return new Intent(context, LedActivity.class);
            case "Base64加解密":
                return new Intent(context, Base64Activity.class);
            case "RC4加解密":
                return new Intent(context, Rc4Activity.class);
            case "文字拆分":
                return new Intent(context, ChaiActivity.class);
            case "进制转换":
                return new Intent(context, JzzhActivity.class);
            case "随机数":
                return new Intent(context, SjsActivity.class);
            case "特殊文字":
                return new Intent(context, TswbActivity.class);
            case "亲戚计算":
                return new Intent(context, QinActivity.class);
            case "水平仪":
                return new Intent(context, LevelActivity.class);
            case "金属探测":
                return new Intent(context, JstcActivity.class);
            case "尺子":
                return new Intent(context, RulerActivity.class);
            case "头像大全":
                return new Intent(context, TxdqActivity.class);
            case "短视频去水印":
                return new Intent(context, DspActivity.class);
            case "快手图集":
                return new Intent(context, KstjActivity.class);
            // Any name without a case returns null, which openTool turns into the toast.
            default:
                return null;
        }
    }

    // TxCommonActivity serves several tianapi-style tools, set up by its extras
    private static Intent txCommon(Context context, String title, String url, String inputParm, boolean input) {
        // Each putExtra returns the same Intent, so the chain yields one Intent with four extras.
        // For '人民币大写' they are title '人民币大写', url 'cnmoney', inputParm 'money' and input true.
        // Renaming a key changes what the receiving activity finds under it.
        return new Intent(context, TxCommonActivity.class)
                .putExtra("title", title)
                .putExtra("url", url)
                .putExtra("inputParm", inputParm)
                .putExtra("input", input);
    }
}
