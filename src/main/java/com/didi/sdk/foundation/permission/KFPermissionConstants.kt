/*
 * Hands out user-facing permission tip texts as plain strings, each read from the app's string
 * resources through one shared Resources object that is obtained lazily. Every getter is a
 * one-line lookup with no arguments. Nothing caches the text itself, so each call reads the
 * resource again. The texts are grouped by permission (camera, microphone, storage and location),
 * with title and content pairs for several presentation forms. The only shared state is the lazy
 * Resources reference, so the holder's context must be available before the first getter runs.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.ContextHolder
import kotlin.jvm.JvmStatic

/**
 * Has no instance members; all behaviour sits in the companion object, so an instance of this
 * class offers nothing usable.
 */
class KFPermissionConstants {

    companion object {
        /**
         * Resolved on the first getter call and then kept for the life of the process. Kotlin's
         * default lazy is synchronized, so concurrent first calls initialize it once. If the
         * initializer throws, nothing is stored and the next getter tries again.
         */
        private val res by lazy {
            ContextHolder.getInstance().context.resources
        }



        /**
         * JvmStatic lets Java code call KFPermissionConstants.getCameraWindowTitle() directly
         * instead of going through Companion, and the same holds for each getter below. A string
         * with no matching resource makes getString throw Resources.NotFoundException.
         */
        @JvmStatic
        fun getCameraWindowTitle(): String {
            return res.getString(R.string.kf_camera_permission_tips_window_title)
        }

        @JvmStatic
        fun getCameraWindowContent(): String {
            return res.getString(R.string.kf_camera_permission_tips_window_content)
        }

        @JvmStatic
        fun getCameraDialogTitle(): String {
            return res.getString(R.string.kf_camera_permission_tips_dialog_title)
        }

        @JvmStatic
        fun getCameraDialogContent(): String {
            return res.getString(R.string.kf_camera_permission_tips_dialog_content)
        }


        @JvmStatic
        fun getMicWindowTitle(): String {
            return res.getString(R.string.kf_mic_permission_tips_window_title)
        }

        @JvmStatic
        fun getMicWindowContent(): String {
            return res.getString(R.string.kf_mic_permission_tips_window_content)
        }

        @JvmStatic
        fun getMicDialogTitle(): String {
            return res.getString(R.string.kf_mic_permission_tips_dialog_title)
        }

        /**
         * The microphone dialog has no single content text. Callers choose one of the three
         * content getters here, each mapped to its own resource.
         */
        @JvmStatic
        fun getMicDialogContentForStartOff(): String {
            return res.getString(R.string.kf_mic_permission_tips_dialog_content_for_start_off)
        }

        @JvmStatic
        fun getMicDialogContentForAutoEndOff(): String {
            return res.getString(R.string.kf_mic_permission_tips_dialog_content_for_auto_end_off)
        }

        /**
         * The getter name ends in Trip while the resource name ends in trip_check, so search by
         * the resource name when tracing this text.
         */
        @JvmStatic
        fun getMicDialogContentForTrip(): String {
            return res.getString(R.string.kf_mic_permission_tips_dialog_content_for_trip_check)
        }

        /**
         * Storage texts are read from resources whose names use sdcard, not storage.
         */
        @JvmStatic
        fun getStorageWindowTitle(): String {
            return res.getString(R.string.kf_sdcard_permission_tips_window_title)
        }

        @JvmStatic
        fun getStorageWindowContent(): String {
            return res.getString(R.string.kf_sdcard_permission_tips_window_content)
        }

        @JvmStatic
        fun getStorageDialogTitle(): String {
            return res.getString(R.string.kf_sdcard_permission_tips_dialog_title)
        }

        @JvmStatic
        fun getStorageDialogContent(): String {
            return res.getString(R.string.kf_sdcard_permission_tips_dialog_content)
        }

        @JvmStatic
        fun getLocationWindowTitle(): String {
            return res.getString(R.string.kf_loc_permission_tips_window_title)
        }

        @JvmStatic
        fun getLocationWindowContent(): String {
            return res.getString(R.string.kf_loc_permission_tips_window_content)
        }

        /**
         * Foreground location has only card texts, while background location below has both card
         * and dialog texts.
         */
        @JvmStatic
        fun getForegroundLocationCardTitle(): String {
            return res.getString(R.string.kf_loc_foreground_permission_tips_card_title)
        }

        @JvmStatic
        fun getForegroundLocationCardContent(): String {
            return res.getString(R.string.kf_loc_foreground_permission_tips_card_content)
        }

        @JvmStatic
        fun getBackgroundLocationCardTitle(): String {
            return res.getString(R.string.kf_loc_background_permission_tips_card_title)
        }

        @JvmStatic
        fun getBackgroundLocationCardContent(): String {
            return res.getString(R.string.kf_loc_background_permission_tips_card_content)
        }

        @JvmStatic
        fun getBackgroundLocationDialogTitle(): String {
            return res.getString(R.string.kf_loc_background_permission_tips_dialog_title)
        }

        @JvmStatic
        fun getBackgroundLocationDialogContent(): String {
            return res.getString(R.string.kf_loc_background_permission_tips_dialog_content)
        }

        /**
         * The toggle texts come in three sets: off, GPS-only mode and network-only mode. Each set
         * has a card pair and a dialog pair that follow the same naming pattern, so adding a mode
         * means four new resources and four getters.
         */
        @JvmStatic
        fun getLocationToggleOffCardTitle(): String {
            return res.getString(R.string.kf_loc_toggle_tips_card_title_for_off)
        }

        @JvmStatic
        fun getLocationToggleOffCardContent(): String {
            return res.getString(R.string.kf_loc_toggle_tips_card_content_for_off)
        }

        @JvmStatic
        fun getLocationToggleOffDialogTitle(): String {
            return res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_off)
        }

        @JvmStatic
        fun getLocationToggleOffDialogContent(): String {
            return res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_off)
        }

        @JvmStatic
        fun getLocationToggleGpsOnlyCardTitle(): String {
            return res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_gps_only)
        }

        @JvmStatic
        fun getLocationToggleGpsOnlyCardContent(): String {
            return res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_gps_only)
        }

        @JvmStatic
        fun getLocationToggleGpsOnlyDialogTitle(): String {
            return res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_gps_only)
        }

        @JvmStatic
        fun getLocationToggleGpsOnlyDialogContent(): String {
            return res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_gps_only)
        }

        @JvmStatic
        fun getLocationToggleNetOnlyCardTitle(): String {
            return res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_net_only)
        }

        @JvmStatic
        fun getLocationToggleNetOnlyCardContent(): String {
            return res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_net_only)
        }

        @JvmStatic
        fun getLocationToggleNetOnlyDialogTitle(): String {
            return res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_net_only)
        }

        @JvmStatic
        fun getLocationToggleNetOnlyDialogContent(): String {
            return res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_net_only)
        }
    }

}
