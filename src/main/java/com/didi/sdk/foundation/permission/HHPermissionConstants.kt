/*
 * Supplies the localized titles and body texts for permission tips shown as cards, dialogs and
 * windows. These cover location switched off or limited to one mode, background and foreground
 * location, camera, microphone, calendar, bluetooth, notifications and storage. Each method reads
 * one string resource through a shared Resources object, and four of them insert the app name into
 * the text. The Resources and the app name are fetched on the first call that needs them and
 * reused afterwards, so the business context must be ready before that first call.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.BusinessAppInfo
import com.didi.sdk.business.api.BusinessContext

/**
 * Holds no instance state; all behaviour sits in the companion so Java callers can use static
 * calls.
 */
class HHPermissionConstants {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls fetch the app Resources
         * only once; the Resources object is then reused by every method.
         */
        private val resLazy: Lazy<Resources> = lazy {
            BusinessContext.instance().appContext.resources
        }
        /**
         * The app name is read once on first use and cached, so a later change in BusinessAppInfo
         * is not reflected in the texts.
         */
        private val appNameLazy: Lazy<String> = lazy {
            BusinessAppInfo.instance().appName()
        }

        /**
         * Goes through the lazy so nothing touches BusinessContext until a text is first
         * requested.
         */
        private val res: Resources
            get() = resLazy.value

        /**
         * Only the four methods that format their string with the app name read this, so calls
         * that never use it never query BusinessAppInfo.
         */
        private val appName: String
            get() = appNameLazy.value

        /**
         * None of these methods caches its text: each call runs getString again against the shared
         * Resources object.
         */
        @JvmStatic
        fun locToggleCardTitleOff(): String = res.getString(R.string.hh_loc_toggle_tips_card_title_for_off)

        @JvmStatic
        fun locToggleCardTitleNetOnly(): String = res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_net_only)

        @JvmStatic
        fun locToggleCardTitleGpsOnly(): String = res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_gps_only)

        @JvmStatic
        fun locToggleDialogTitleOff(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_off)

        @JvmStatic
        fun locToggleDialogTitleNetOnly(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_net_only)

        @JvmStatic
        fun locToggleDialogTitleGpsOnly(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_gps_only)

        @JvmStatic
        fun locToggleCardContentOff(): String = res.getString(R.string.hh_loc_toggle_tips_card_content_for_off)

        @JvmStatic
        fun locToggleCardContentNetOnly(): String = res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_net_only)

        @JvmStatic
        fun locToggleCardContentGpsOnly(): String = res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_gps_only)

        @JvmStatic
        fun locToggleDialogContentOff(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_off)

        @JvmStatic
        fun locToggleDialogContentNetOnly(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_net_only)

        @JvmStatic
        fun locToggleDialogContentGpsOnly(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_gps_only)

        @JvmStatic
        fun locBackgroundCardTitle(): String = res.getString(R.string.hh_loc_background_permission_tips_card_title)

        /**
         * The second argument of getString fills the string's format placeholder, so the stored
         * text must contain a placeholder that takes the app name.
         */
        @JvmStatic
        fun locBackgroundCardContent(): String = res.getString(R.string.hh_loc_background_permission_tips_card_content, appName)

        @JvmStatic
        fun locBackgroundDialogTitle(): String = res.getString(R.string.hh_loc_background_permission_tips_dialog_title)

        @JvmStatic
        fun locBackgroundDialogContent(): String = res.getString(R.string.hh_loc_background_permission_tips_dialog_content, appName)

        @JvmStatic
        fun locForegroundCardTitle(): String = res.getString(R.string.hh_loc_foreground_permission_tips_card_title)

        @JvmStatic
        fun locForegroundCardContent(): String = res.getString(R.string.hh_loc_foreground_permission_tips_card_content)

        /**
         * Window, card and dialog variants are separate resources, so each surface can word the
         * same permission differently.
         */
        @JvmStatic
        fun locWindowTitle(): String = res.getString(R.string.hh_loc_permission_tips_window_title)

        @JvmStatic
        fun locWindowContent(): String = res.getString(R.string.hh_loc_permission_tips_window_content)

        @JvmStatic
        fun cameraWindowTitle(): String = res.getString(R.string.hh_camera_permission_tips_window_title)

        @JvmStatic
        fun cameraWindowContent(): String = res.getString(R.string.hh_camera_permission_tips_window_content)

        @JvmStatic
        fun cameraDialogTitle(): String = res.getString(R.string.hh_camera_permission_tips_dialog_title)

        @JvmStatic
        fun cameraDialogContent(): String = res.getString(R.string.hh_camera_permission_tips_dialog_content)

        @JvmStatic
        fun micWindowTitle(): String = res.getString(R.string.hh_mic_permission_tips_window_title)

        @JvmStatic
        fun micWindowContent(): String = res.getString(R.string.hh_mic_permission_tips_window_content)

        /**
         * Microphone dialogs share one title, but their body text is chosen by the caller from
         * three variants for different trip situations.
         */
        @JvmStatic
        fun micTripCheckDialogContent(): String = res.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check)

        @JvmStatic
        fun micStartOffDialogContent(): String = res.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off)

        @JvmStatic
        fun micAutoEndOffDialogContent(): String = res.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off)

        @JvmStatic
        fun micDialogTitle(): String = res.getString(R.string.hh_mic_permission_tips_dialog_title)

        @JvmStatic
        fun calendarWindowTitle(): String = res.getString(R.string.hh_calendar_permission_tips_window_title)

        @JvmStatic
        fun calendarWindowContent(): String = res.getString(R.string.hh_calendar_permission_tips_window_content)

        @JvmStatic
        fun bluetoothWindowTitle(): String = res.getString(R.string.hh_bluetooth_permission_tips_window_title)

        @JvmStatic
        fun bluetoothWindowContent(): String = res.getString(R.string.hh_bluetooth_permission_tips_window_content)

        @JvmStatic
        fun notificationWindowTitle(): String = res.getString(R.string.hh_notification_permission_tips_window_title)

        /**
         * Like the background-location and storage window texts, this one inserts the app name.
         */
        @JvmStatic
        fun notificationWindowContent(): String = res.getString(R.string.hh_notification_permission_tips_window_content, appName)

        @JvmStatic
        fun sdcardWindowTitle(): String = res.getString(R.string.hh_sdcard_permission_tips_window_title)

        @JvmStatic
        fun sdcardWindowContent(): String = res.getString(R.string.hh_sdcard_permission_tips_window_content, appName)

        @JvmStatic
        fun sdcardDialogTitle(): String = res.getString(R.string.hh_sdcard_permission_tips_dialog_title)

        /**
         * Unlike sdcardWindowContent, this storage text is read without the app name argument.
         */
        @JvmStatic
        fun sdcardDialogContent(): String = res.getString(R.string.hh_sdcard_permission_tips_dialog_content)

    }
}
