/*
 * Integer resource IDs grouped by resource type into nested classes. Each nested class has a
 * private constructor, so only its static fields are ever used.
 */
package com.lx.simplewatermarkcamera;

public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class color {
        private color() {
        }

        public static int ic_launcher_background = 2131034165;
    }

    public static final class drawable {
        private drawable() {
        }

        /**
         * The name ic_launcher_background appears under both color and drawable. Each entry
         * carries its own ID.
         */
        public static int ic_launcher_background = 2131165277;

        public static int ic_launcher_foreground = 2131165278;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131492864;

        public static int ic_launcher_round = 2131492865;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131558428;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_SimpleWatermarkCamera = 2131624207;
    }

}
