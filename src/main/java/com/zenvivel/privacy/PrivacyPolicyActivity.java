/*
 * Shows one web page, chosen by the running app's package name, inside a screen with a title and a
 * back arrow. onCreate inflates the layout and sets the title from a string resource. It wires the
 * back arrow to close the activity and turns off password saving, file access and JavaScript in
 * the WebView. Then it picks an address from a switch over getPackageName() and loads it. Each
 * package listed in the switch maps to its own page or to one it shares with other packages. The
 * switch writes the local url once, and loadUrl reads it.
 */
package com.zenvivel.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.procommon.R;

public class PrivacyPolicyActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setContentView must run before the findViewById calls, because those lookups search the
    // layout it inflates; if any of the three ids were missing, the lookup would return null and
    // the calls below would throw.
    setContentView(R.layout.activity_privacy);
    ImageView imagview_back = findViewById(R.id.ido_user_project_back);
    WebView webview = findViewById(R.id.privacy_webview);
    TextView title = findViewById(R.id.title);
    // The heading is set in code from a string resource, replacing whatever text the layout gave
    // the title view.
    title.setText(getString(R.string.activity_about_privacy_policy_title));
    imagview_back.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // finish() ends this activity, so the arrow closes the policy screen with no other
        // cleanup.
        finish();
      }
    });
    // These settings are applied before the loadUrl call at the end, so the page loads with them
    // already in force; the next lines reach the settings again through getSettings() instead of
    // the local variable.
    WebSettings webSettings = webview.getSettings();
    webSettings.setSavePassword(false);
    // With file access off, the WebView will not load file: addresses.
    webview.getSettings().setAllowFileAccess(false);
    // With JavaScript off, a page that needs scripts to render shows only its static content.
    webview.getSettings().setJavaScriptEnabled(false);

    // Unknown packages load an empty page
    String url = "";

    // Matching is on the exact, case-sensitive package string. A build whose package name carries
    // a suffix matches no case and keeps the empty url. Java rejects duplicate case labels at
    // compile time, so a package can appear only once.
    switch (getPackageName()) {
      case "com.second.stepcount":
        url = "https://privacy.example/隐私声明-74";
        break;
      case "com.syd.stepcount":
        url = "https://privacy.example/隐私声明-57";
        break;
      case "com.bratalia.re.watermark":
        url = "https://privacy.example/隐私声明-85";
        break;
      case "com.syido.idotask":
        url = "https://privacy.example/隐私声明-76";
        break;
      case "com.zenvivel.note":
        url = "https://privacy.example/隐私声明-29";
        break;
      // This same address is repeated in two later cases, so changing it here leaves those
      // packages on the old page; each copy must be edited.
      case "com.idofinger.lockscreen":
        url = "https://privacy.example/隐私声明-9";
        break;
      case "com.orange.onekeylockscreen":
        url = "https://privacy.example/隐私声明-9";
        break;
      case "com.ejnet.weathercamera":
        url = "https://privacy.example/隐私声明-32";
        break;
      case "com.bratalia.idphoto":
        url = "https://privacy.example/隐私声明-80";
        break;
      case "com.ido.oneclick.screenshotHelper":
        url = "https://privacy.example/隐私声明-47";
        break;
      case "com.ido.screen.record":
        url = "https://privacy.example/隐私声明-5";
        break;
      case "com.ido.screen.record.expert":
        url = "https://privacy.example/隐私声明-62";
        break;
      case "com.iboxltt.flashlight":
        url = "https://privacy.example/隐私声明-37";
        break;
      case "com.ibox.flashlight":
        url = "https://privacy.example/隐私声明-2";
        break;
      case "com.idotools.qrcode":
        url = "https://privacy.example/隐私声明-19";
        break;
      case "com.ido.projection":
        url = "https://privacy.example/隐私声明-4";
        break;
      case "com.idotools.magnifier":
        // A few entries use a named path instead of the numbered form; the switch treats both
        // alike and passes the string to loadUrl unchanged.
        url = "https://privacy.example/yinsi-fdj";
        break;
      case "com.idostudy.mathematicss" :
        url = "https://privacy.example/隐私声明-86";
        break;
      case "com.neihan.clock":
        url = "https://privacy.example/隐私声明-61";
        break;
      case "com.readily.calculators":
        url = "https://privacy.example/隐私声明-24";
        break;
      case "com.pocket.calculators":
        url = "https://privacy.example/隐私声明-13";
        break;
      case "com.ibox.calculators":
        url = "https://privacy.example/隐私声明-12";
        break;
      case "com.ibox.calculators.split":
        url = "https://privacy.example/隐私声明-87";
        break;
      case "com.braronix.math":
        url = "https://privacy.example/yinsishuxue";
        break;
      case "com.zenvivel.weather":
        url = "https://privacy.example/隐私声明-23";
        break;
      case "com.ltt.compass":
        url = "https://privacy.example/隐私声明-8";
        break;
      case "com.one.click.ido.screenshot":
        url = "https://privacy.example/隐私声明-20";
        break;
      // The first label has no break and falls through, so both package names load the same page;
      // a break after it would leave that package with the empty url.
      case "com.syido.decibel":
      case "com.fk.decibel":
        url = "https://privacy.example/隐私声明-39";
        break;
      case "com.syido.elementcalculators":
        url = "https://privacy.example/隐私声明-64";
        break;
      case "com.zenvivel.nightcamera":
        url = "https://privacy.example/隐私声明-3";
        break;
      case "com.qiongyou.compass":
        url = "https://privacy.example/隐私声明-45";
        break;
      case "com.syido.timer":
        url = "https://privacy.example/隐私声明-79";
        break;
      case "com.ido.eye.protection":
        url = "https://privacy.example/隐私声明-89";
        break;
      case "com.bratalia.longscreenshot":
          url = "https://privacy.example/yinsi-gundongchangjieping";
          break;
      case "com.oeiskd.easysoftkey":
        url = "https://privacy.example/隐私声明-36";
        break;
      case "com.ido.shadow":
        url = "https://privacy.example/隐私声明-50";
        break;
      case "com.bratalia.onekeygif":
        url = "https://privacy.example/隐私声明-43";
        break;
      case "com.idostudy.babyw":
        url = "https://privacy.example/隐私声明-122";
        break;
      case "com.story.chengyu":
        url = "https://privacy.example/yinsi-dhw";
        break;
      case "com.idostudy.shici":
        url = "https://privacy.example/隐私声明-124";
        break;
      case "com.idostudy.chengyu":
        url = "https://privacy.example/隐私声明-121";
        break;
      // A third package that shares the page already used by two earlier cases.
      case "com.iodkols.onekeylockscreen":
        url = "https://privacy.example/隐私声明-9";
        break;
      case "com.syido.maestro":
        url = "https://privacy.example/隐私声明-44";
        break;
      case "com.syido.idoreplaceicon":
        url = "https://privacy.example/yinsisyido-idoreplaceicon";
        break;
      case "com.study.dizigui":
        url = "https://privacy.example/yinsi-dizigui";
        break;
      case "com.master.onelockscreen":
        url = "https://privacy.example/隐私声明-59";
        break;
      case "com.bratalia.perpetual.calendar":
        url = "https://privacy.example/隐私声明-42";
        break;
      case "com.syido.fmod":
        url = "https://privacy.example/隐私声明-25";
        break;
      case "com.erciyuan.clock":
        url = "https://privacy.example/隐私声明-40";
        break;
      case "com.chacha.qrcode":
        url = "https://privacy.example/隐私声明-53";
        break;
      case "com.diantai.youer":
        url = "https://privacy.example/yinsidiantai-yourer";
        break;
      case "com.idotools.rings":
        url = "https://privacy.example/隐私声明-18";
        break;
      case "com.ido.oneclick.screenCutImg":
        url = "https://privacy.example/隐私声明-52";
        break;
      case "com.ido.compass":
        url = "https://privacy.example/隐私声明-54";
        break;
      case "com.ido.barrage":
        url = "https://privacy.example/隐私声明-6";
        break;
      case "com.syido.voicerecorder":
        url = "https://privacy.example/隐私声明-48";
        break;
      case "com.syido.express":
        url = "https://privacy.example/隐私声明-75";
        break;
      case "com.syido.weightpad":
        url = "https://privacy.example/yinsi-tizhongdaka";
        break;
      case "com.bratalia.privatedomain":
        url = "https://privacy.example/yinsi-llzs";
        break;
      case "com.syid.measure":
        url = "https://privacy.example/隐私声明-56";
        break;
      case "com.study.privatestudy":
        url = "https://privacy.example/yinsi-syll";
        break;
      case "com.syido.answer.wiki":
        url = "https://privacy.example/隐私声明-96";
        break;
      case "com.syido.netradio":
        url = "https://privacy.example/隐私声明-15";
        break;
      case "com.syour.rubbish":
        url = "https://privacy.example/隐私声明-21";
        break;
      case "com.idostudy.gushi":
        url = "https://privacy.example/yinsi-gsczj";
        break;
      case "com.idostudy.picturebook":
        url = "https://privacy.example/隐私声明-95";
        break;
      case "com.ac.pbook":
        url = "https://privacy.example/儿童绘本故事机隐私声明";
        break;
      case "com.idostudy.chinese":
        url = "https://privacy.example/yinsi-guoxue";
        break;
      case "com.study.hanzi":
        url = "https://privacy.example/yinsi-study-hanzi";
        break;
      case "com.syido.changeicon":
        url = "https://privacy.example/yinsi-tubiao";
        break;
      case "com.idostudy.enstory":
        url = "https://privacy.example/yinsiyingwen";
        break;
      case "com.bratalia.puzzle":
        url = "https://privacy.example/隐私声明-92";
        break;
      case "com.ido.ruler":
        url = "https://privacy.example/隐私声明-41";
        break;
      case "com.ido.watermark.camera":
        url = "https://privacy.example/yinsi-sydk";
        break;
      case "com.syido.tips":
        url = "https://privacy.example/yinsi-ls";
        break;
      case "com.quna.compass":
        url = "https://privacy.example/隐私声明-65";
        break;
      case "com.idostudy.enword":
        url = "https://privacy.example/yinsibbword";
        break;
      case "com.zenvivel.clock":
        url = "https://privacy.example/隐私声明-22";
        break;
      case "com.almighty.calculators":
        url = "https://privacy.example/隐私声明-60";
        break;
      case "com.idoconstellation":
        url = "https://privacy.example/隐私声明-34";
        break;
      case "com.bratalia.audioextraction":
        url = "https://privacy.example/yinsi-yptq";
        break;
      case "com.bookstory.renge":
        url = "https://privacy.example/yinsirenge";
        break;
      case "com.idostudy.errorbook":
        url = "https://privacy.example/ctb-yinsi";
        break;
      case "com.syido.metaphysics":
        // This entry belongs to its one package only; an unlisted package never reaches it and
        // keeps the empty url instead.
        url = "https://privacy.example/隐私声明";
        break;
      case "com.parental.controler":
        url = "https://privacy.example/隐私声明-16";
        break;
      case "com.idostudy.picture":
        url = "https://privacy.example/yinsi-kantushiwu";
        break;
      case "com.syido.marquee":
        url = "https://privacy.example/隐私声明-93";
        break;
      case "com.syido.extractword":
        url = "https://privacy.example/隐私声明-128";
        break;
      case "com.rongyao.clock":
        url = "https://privacy.example/隐私声明-51";
        break;
      case "com.braronix.naoli":
        url = "https://privacy.example/yinsi-braronix-naoli";
        break;
      case "com.syido.rhythm":
        url = "https://privacy.example/隐私声明-116";
        break;
    }
    // loadUrl runs once, after the switch, whichever case matched. It is the only use of the
    // chosen address, so adding a package needs only a new case above.
    webview.loadUrl(url);
  }
}
