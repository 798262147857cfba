// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api.JVerifyUIConfig): the look of the
// one-key authorization page. The stand-in keeps every setting by its name; it draws no page because
// the stand-in service never opens one.
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    public final Map<String, Object> settings;
    public final List<View> customViews;

    JVerifyUIConfig(Builder builder) {
        settings = new HashMap<>(builder.settings);
        customViews = new ArrayList<>(builder.customViews);
    }

    public static class Builder {
        final Map<String, Object> settings = new HashMap<>();
        final List<View> customViews = new ArrayList<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setAuthBGImgPath(String value) {
            return put("authBGImgPath", value);
        }

        public Builder setNavHidden(boolean value) {
            return put("navHidden", value);
        }

        public Builder setStatusBarTransparent(boolean value) {
            return put("statusBarTransparent", value);
        }

        public Builder setStatusBarDarkMode(boolean value) {
            return put("statusBarDarkMode", value);
        }

        public Builder setLogoHidden(boolean value) {
            return put("logoHidden", value);
        }

        public Builder setSloganHidden(boolean value) {
            return put("sloganHidden", value);
        }

        public Builder setNumberColor(int value) {
            return put("numberColor", value);
        }

        public Builder setNumberSize(int value) {
            return put("numberSize", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return put("numFieldOffsetY", value);
        }

        public Builder setNumberTextBold(boolean value) {
            return put("numberTextBold", value);
        }

        public Builder setSloganTextColor(int value) {
            return put("sloganTextColor", value);
        }

        public Builder setSloganTextSize(int value) {
            return put("sloganTextSize", value);
        }

        public Builder setSloganOffsetY(int value) {
            return put("sloganOffsetY", value);
        }

        public Builder setLogBtnText(String value) {
            return put("logBtnText", value);
        }

        public Builder setLogBtnTextColor(int value) {
            return put("logBtnTextColor", value);
        }

        public Builder setLogBtnTextSize(int value) {
            return put("logBtnTextSize", value);
        }

        public Builder setLogBtnTextBold(boolean value) {
            return put("logBtnTextBold", value);
        }

        public Builder setLogBtnImgPath(String value) {
            return put("logBtnImgPath", value);
        }

        public Builder setLogBtnWidth(int value) {
            return put("logBtnWidth", value);
        }

        public Builder setLogBtnHeight(int value) {
            return put("logBtnHeight", value);
        }

        public Builder setLogBtnOffsetY(int value) {
            return put("logBtnOffsetY", value);
        }

        public Builder setPrivacyTextCenterGravity(boolean value) {
            return put("privacyTextCenterGravity", value);
        }

        public Builder setPrivacyMarginL(int value) {
            return put("privacyMarginL", value);
        }

        public Builder setPrivacyMarginR(int value) {
            return put("privacyMarginR", value);
        }

        public Builder setPrivacyMarginT(int value) {
            return put("privacyMarginT", value);
        }

        public Builder setNavReturnImgPath(String value) {
            return put("navReturnImgPath", value);
        }

        public Builder setNavReturnBtnWidth(int value) {
            return put("navReturnBtnWidth", value);
        }

        public Builder setNavReturnBtnHeight(int value) {
            return put("navReturnBtnHeight", value);
        }

        public Builder setNavReturnBtnOffsetY(int value) {
            return put("navReturnBtnOffsetY", value);
        }

        public Builder setPrivacyCheckboxHidden(boolean value) {
            return put("privacyCheckboxHidden", value);
        }

        public Builder setPrivacyCheckboxSize(int value) {
            return put("privacyCheckboxSize", value);
        }

        public Builder setCheckedImgPath(String value) {
            return put("checkedImgPath", value);
        }

        public Builder setUncheckedImgPath(String value) {
            return put("uncheckedImgPath", value);
        }

        public Builder setIsPrivacyViewDarkMode(boolean value) {
            return put("isPrivacyViewDarkMode", value);
        }

        public Builder setPrivacyState(boolean value) {
            return put("privacyState", value);
        }

        public Builder setPrivacyTextSize(int value) {
            return put("privacyTextSize", value);
        }

        public Builder setPrivacyWithBookTitleMark(boolean value) {
            return put("privacyWithBookTitleMark", value);
        }

        public Builder setPrivacyTopOffsetY(int value) {
            return put("privacyTopOffsetY", value);
        }

        public Builder setOpenPrivacyInBrowser(boolean value) {
            return put("openPrivacyInBrowser", value);
        }

        public Builder setPrivacyStatusBarTransparent(boolean value) {
            return put("privacyStatusBarTransparent", value);
        }

        public Builder setPrivacyStatusBarColorWithNav(boolean value) {
            return put("privacyStatusBarColorWithNav", value);
        }

        public Builder setPrivacyStatusBarDarkMode(boolean value) {
            return put("privacyStatusBarDarkMode", value);
        }

        public Builder setPrivacyNavColor(int value) {
            return put("privacyNavColor", value);
        }

        public Builder setPrivacyNavTitleTextColor(int value) {
            return put("privacyNavTitleTextColor", value);
        }

        public Builder setPrivacyNavReturnBtn(View value) {
            return put("privacyNavReturnBtn", value);
        }

        public Builder setPrivacyText(String prefix, String suffix) {
            put("privacyTextPrefix", prefix);
            return put("privacyTextSuffix", suffix);
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            put("appPrivacyBaseColor", baseColor);
            return put("appPrivacyLinkColor", linkColor);
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> list) {
            return put("privacyNameAndUrlBeanList", new ArrayList<>(list));
        }

        /**
         * finishFlag and listener are ignored here; the real SDK calls the listener when the view
         * is clicked and closes the page on that click if finishFlag is set.
         */
        public Builder addCustomView(View view, boolean finishFlag, Object listener) {
            customViews.add(view);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
