package com.zenvivel.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.procommon.R;

/**
 * Shows the privacy policy page for whichever package this shared activity is built into.
 */
public class PrivacyPolicyActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_privacy);
    // All three views must exist in activity_privacy; a missing id gives null and the calls below
    // throw.
    ImageView imagview_back = (ImageView) findViewById(R.id.ido_user_project_back);
    WebView webview = (WebView) findViewById(R.id.privacy_webview);
    TextView title = (TextView) findViewById(R.id.title);
    // The header text is set in code rather than in the layout so every app shows the same shared
    // title string.
    title.setText(getString(R.string.activity_about_privacy_policy_title));
    imagview_back.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Back only finishes this activity; the WebView has no history handling, so its own
        // navigation is never stepped back.
        finish();
      }
    });
    WebSettings webSettings = webview.getSettings();
    // Hardening before any load: no saved passwords, no file access, no JavaScript, so the remote
    // page shows as static content only.
    webSettings.setSavePassword(false);
    // These settings apply only because they run before loadUrl below; moving them after it would
    // leave the first load with defaults.
    webview.getSettings().setAllowFileAccess(false);
    webview.getSettings().setJavaScriptEnabled(false);

    // Unknown packages load an empty page
    String url = "";

    // Matching is exact and case-sensitive on the full package name, so a renamed or suffixed
    // build package falls through to the empty URL.
    switch (getPackageName()) {
      case "com.second.stepcount":
        url = "http://privacy.example/隐私声明-74";
        break;
      case "com.syd.stepcount":
        url = "http://privacy.example/隐私声明-57";
        break;
      case "com.bratalia.re.watermark":
        url = "http://privacy.example/隐私声明-85";
        break;
      case "com.syido.idotask":
        url = "http://privacy.example/隐私声明-76";
        break;
      case "com.zenvivel.note":
        url = "http://privacy.example/隐私声明-29";
        break;
      // Several lock-screen packages deliberately share the same policy page, as do the two
      // decibel packages grouped further down.
      case "com.idofinger.lockscreen":
        url = "http://privacy.example/隐私声明-9";
        break;
      case "com.orange.onekeylockscreen":
        url = "http://privacy.example/隐私声明-9";
        break;
      case "com.ejnet.weathercamera":
        url = "http://privacy.example/隐私声明-32";
        break;
      case "com.bratalia.idphoto":
        url = "http://privacy.example/隐私声明-80";
        break;
      case "com.ido.oneclick.screenshotHelper":
        url = "http://privacy.example/隐私声明-47";
        break;
      case "com.ido.screen.record":
        url = "http://privacy.example/隐私声明-5";
        break;
      case "com.ido.screen.record.expert":
        url = "http://privacy.example/隐私声明-62";
        break;
      case "com.iboxltt.flashlight":
        url = "http://privacy.example/隐私声明-37";
        break;
      case "com.ibox.flashlight":
        url = "http://privacy.example/隐私声明-2";
        break;
      case "com.idotools.qrcode":
        url = "http://privacy.example/隐私声明-19";
        break;
      case "com.ido.projection":
        url = "http://privacy.example/隐私声明-4";
        break;
      case "com.idotools.magnifier":
        url = "http://privacy.example/yinsi-fdj";
        break;
      case "com.idostudy.mathematicss" :
        url = "http://privacy.example/隐私声明-86";
        break;
      case "com.neihan.clock":
        url = "http://privacy.example/隐私声明-61";
        break;
      case "com.readily.calculators":
        url = "http://privacy.example/隐私声明-24";
        break;
      case "com.pocket.calculators":
        url = "http://privacy.example/隐私声明-13";
        break;
      case "com.ibox.calculators":
        url = "http://privacy.example/隐私声明-12";
        break;
      case "com.ibox.calculators.split":
        url = "http://privacy.example/隐私声明-87";
        break;
      case "com.braronix.math":
        url = "http://privacy.example/yinsishuxue";
        break;
      case "com.zenvivel.weather":
        url = "http://privacy.example/隐私声明-23";
        break;
      case "com.ltt.compass":
        url = "http://privacy.example/隐私声明-8";
        break;
      case "com.one.click.ido.screenshot":
        url = "http://privacy.example/隐私声明-20";
        break;
      // Fall-through: both decibel packages get one URL.
      case "com.syido.decibel":
      case "com.fk.decibel":
        url = "http://privacy.example/隐私声明-39";
        break;
      case "com.syido.elementcalculators":
        url = "http://privacy.example/隐私声明-64";
        break;
      case "com.zenvivel.nightcamera":
        url = "http://privacy.example/隐私声明-3";
        break;
      case "com.qiongyou.compass":
        url = "http://privacy.example/隐私声明-45";
        break;
      case "com.syido.timer":
        url = "http://privacy.example/隐私声明-79";
        break;
      case "com.ido.eye.protection":
        url = "http://privacy.example/隐私声明-89";
        break;
      case "com.bratalia.longscreenshot":
          url = "http://privacy.example/yinsi-gundongchangjieping";
          break;
      case "com.oeiskd.easysoftkey":
        url = "http://privacy.example/隐私声明-36";
        break;
      case "com.ido.shadow":
        url = "http://privacy.example/隐私声明-50";
        break;
      case "com.bratalia.onekeygif":
        url = "http://privacy.example/隐私声明-43";
        break;
      case "com.idostudy.babyw":
        url = "http://privacy.example/隐私声明-122";
        break;
      case "com.story.chengyu":
        url = "http://privacy.example/yinsi-dhw";
        break;
      case "com.idostudy.shici":
        url = "http://privacy.example/隐私声明-124";
        break;
      case "com.idostudy.chengyu":
        url = "http://privacy.example/隐私声明-121";
        break;
      case "com.iodkols.onekeylockscreen":
        url = "http://privacy.example/隐私声明-9";
        break;
      case "com.syido.maestro":
        url = "http://privacy.example/隐私声明-44";
        break;
      case "com.syido.idoreplaceicon":
        url = "http://privacy.example/yinsisyido-idoreplaceicon";
        break;
      case "com.study.dizigui":
        url = "http://privacy.example/yinsi-dizigui";
        break;
      case "com.master.onelockscreen":
        url = "http://privacy.example/隐私声明-59";
        break;
      case "com.bratalia.perpetual.calendar":
        url = "http://privacy.example/隐私声明-42";
        break;
      case "com.syido.fmod":
        url = "http://privacy.example/隐私声明-25";
        break;
      case "com.erciyuan.clock":
        url = "http://privacy.example/隐私声明-40";
        break;
      case "com.chacha.qrcode":
        url = "http://privacy.example/隐私声明-53";
        break;
      case "com.diantai.youer":
        url = "http://privacy.example/yinsidiantai-yourer";
        break;
      case "com.idotools.rings":
        url = "http://privacy.example/隐私声明-18";
        break;
      case "com.ido.oneclick.screenCutImg":
        url = "http://privacy.example/隐私声明-52";
        break;
      case "com.ido.compass":
        url = "http://privacy.example/隐私声明-54";
        break;
      case "com.ido.barrage":
        url = "http://privacy.example/隐私声明-6";
        break;
      case "com.syido.voicerecorder":
        url = "http://privacy.example/隐私声明-48";
        break;
      case "com.syido.express":
        url = "http://privacy.example/隐私声明-75";
        break;
      case "com.syido.weightpad":
        url = "http://privacy.example/yinsi-tizhongdaka";
        break;
      case "com.bratalia.privatedomain":
        url = "http://privacy.example/yinsi-llzs";
        break;
      case "com.syid.measure":
        url = "http://privacy.example/隐私声明-56";
        break;
      case "com.study.privatestudy":
        url = "http://privacy.example/yinsi-syll";
        break;
      case "com.syido.answer.wiki":
        url = "http://privacy.example/隐私声明-96";
        break;
      case "com.syido.netradio":
        url = "http://privacy.example/隐私声明-15";
        break;
      case "com.syour.rubbish":
        url = "http://privacy.example/隐私声明-21";
        break;
      case "com.idostudy.gushi":
        url = "http://privacy.example/yinsi-gsczj";
        break;
      case "com.idostudy.picturebook":
        url = "http://privacy.example/隐私声明-95";
        break;
      // Some paths are plain words rather than the numbered form; loadUrl receives the raw text,
      // including non-ASCII characters, with no explicit encoding step here.
      case "com.ac.pbook":
        url = "http://privacy.example/儿童绘本故事机隐私声明";
        break;
      case "com.idostudy.chinese":
        url = "http://privacy.example/yinsi-guoxue";
        break;
      case "com.study.hanzi":
        url = "http://privacy.example/yinsi-study-hanzi";
        break;
      case "com.syido.changeicon":
        url = "http://privacy.example/yinsi-tubiao";
        break;
      case "com.idostudy.enstory":
        url = "http://privacy.example/yinsiyingwen";
        break;
      case "com.bratalia.puzzle":
        url = "http://privacy.example/隐私声明-92";
        break;
      case "com.ido.ruler":
        url = "http://privacy.example/隐私声明-41";
        break;
      case "com.ido.watermark.camera":
        url = "http://privacy.example/yinsi-sydk";
        break;
      case "com.syido.tips":
        url = "http://privacy.example/yinsi-ls";
        break;
      case "com.quna.compass":
        url = "http://privacy.example/隐私声明-65";
        break;
      case "com.idostudy.enword":
        url = "http://privacy.example/yinsibbword";
        break;
      case "com.zenvivel.clock":
        url = "http://privacy.example/隐私声明-22";
        break;
      case "com.almighty.calculators":
        url = "http://privacy.example/隐私声明-60";
        break;
      case "com.idoconstellation":
        url = "http://privacy.example/隐私声明-34";
        break;
      case "com.bratalia.audioextraction":
        url = "http://privacy.example/yinsi-yptq";
        break;
      case "com.bookstory.renge":
        url = "http://privacy.example/yinsirenge";
        break;
      case "com.idostudy.errorbook":
        url = "http://privacy.example/ctb-yinsi";
        break;
      case "com.syido.metaphysics":
        url = "http://privacy.example/隐私声明";
        break;
      case "com.parental.controler":
        url = "http://privacy.example/隐私声明-16";
        break;
      case "com.idostudy.picture":
        url = "http://privacy.example/yinsi-kantushiwu";
        break;
      case "com.syido.marquee":
        url = "http://privacy.example/隐私声明-93";
        break;
      case "com.syido.extractword":
        url = "http://privacy.example/隐私声明-128";
        break;
      case "com.rongyao.clock":
        url = "http://privacy.example/隐私声明-51";
        break;
      case "com.braronix.naoli":
        url = "http://privacy.example/yinsi-braronix-naoli";
        break;
      case "com.syido.rhythm":
        url = "http://privacy.example/隐私声明-116";
        break;
    }
    // With no matching case url stays empty, so an unknown package gets a blank page rather than
    // an error; adding an app means adding its case above.
    webview.loadUrl(url);
  }
}
