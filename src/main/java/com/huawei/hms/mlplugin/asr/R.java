package com.huawei.hms.mlplugin.asr;

public final class R {
    public static final class anim {
        public static final int mlkit_asr_popup_slide_dismiss = 2130771999;

        public static final int mlkit_asr_popup_slide_show = 2130772000;
    }

    public static final class array {
        public static final int state_listening = 2130903053;

        public static final int state_nonetwork = 2130903054;

        public static final int state_nosound = 2130903055;

        public static final int state_nounderstand = 2130903056;

        public static final int state_service_unavailable = 2130903057;

        public static final int state_waiting = 2130903058;
    }

    public static final class attr {
        public static final int wlvBackgroundColor = 2130969575;

        public static final int wlvFineLineWidth = 2130969576;

        public static final int wlvLineColor = 2130969577;

        public static final int wlvMoveSpeed = 2130969578;

        public static final int wlvSamplingSize = 2130969579;

        public static final int wlvSensibility = 2130969580;

        public static final int wlvThickLineWidth = 2130969581;
    }

    public static final class color {
        public static final int black = 2131099765;

        public static final int button_background = 2131099772;

        public static final int color_orange = 2131099780;

        public static final int color_red_cancel = 2131099781;

        public static final int color_red_card = 2131099782;

        public static final int common_line_color = 2131099783;

        public static final int logo_background = 2131100127;

        public static final int primary_background = 2131100215;

        public static final int primary_text_color = 2131100220;

        public static final int secondary_text_color = 2131100228;

        public static final int text_color = 2131100241;

        public static final int white = 2131100251;
    }

    public static final class dimen {
        public static final int mlkit_asr_background_corner = 2131165758;

        public static final int mlkit_asr_dialog_height = 2131165759;

        public static final int mlkit_asr_logo_height = 2131165760;

        public static final int mlkit_asr_mlkit_text_size = 2131165761;

        public static final int mlkit_asr_text_height = 2131165762;

        public static final int mlkit_asr_text_margin_top = 2131165763;

        public static final int mlkit_asr_text_size = 2131165764;

        public static final int mlkit_asr_wave_line_width = 2131165765;

        public static final int mlkit_asr_wave_view_height = 2131165766;
    }

    public static final class drawable {
        public static final int mlkit_asr_background_corner = 2131231262;
    }

    public static final class id {
        public static final int contentPanel = 2131296426;

        public static final int copyright = 2131296433;

        public static final int details = 2131296454;

        public static final int logo = 2131296686;

        public static final int provider = 2131296810;

        public static final int waveLineView = 2131297104;
    }

    public static final class layout {
        public static final int mlkit_asr_layout_capture_activity = 2131493024;
    }

    public static final class mipmap {
        public static final int mlkit_asr_huawei_logo_dark = 2131623938;

        public static final int mlkit_asr_huawei_logo_gray = 2131623939;

        public static final int mlkit_asr_huawei_logo_light = 2131623940;
    }

    public static final class string {
        public static final int app_name = 2131755138;

        public static final int mlkit_asr_machine_learning_kit = 2131755459;
    }

    public static final class style {
        public static final int mlkitAsrCaptureActivityTheme = 2131821314;
    }

    public static final class styleable {
        public static final int[] mlkitAsrWaveView = {2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581};

        public static final int mlkitAsrWaveView_wlvBackgroundColor = 0;

        public static final int mlkitAsrWaveView_wlvFineLineWidth = 1;

        public static final int mlkitAsrWaveView_wlvLineColor = 2;

        public static final int mlkitAsrWaveView_wlvMoveSpeed = 3;

        public static final int mlkitAsrWaveView_wlvSamplingSize = 4;

        public static final int mlkitAsrWaveView_wlvSensibility = 5;

        public static final int mlkitAsrWaveView_wlvThickLineWidth = 6;
    }

}
