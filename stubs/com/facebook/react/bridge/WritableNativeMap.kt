// Stand-in for React Native's WritableNativeMap (the RN runtime is not rebuilt here).
package com.facebook.react.bridge

class WritableNativeMap
