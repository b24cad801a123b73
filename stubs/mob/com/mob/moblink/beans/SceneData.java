/** Stand-in for MobLink (not served): the scene data a deep link restores. */
package com.mob.moblink.beans;

import com.mob.moblink.Scene;

public class SceneData {

    public static class Res extends Scene {

        private String action;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }
}
