// Stand-in for the ByteDance ad SDK's "why this ad" entry of the dislike dialog.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
