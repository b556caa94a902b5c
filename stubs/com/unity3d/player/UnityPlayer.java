/*
 * Stand-in for Unity's player class (Unity is the host program and is not rebuilt here). It holds
 * only the activity that Unity3dHelper reads; whoever plays Unity's part sets it.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
