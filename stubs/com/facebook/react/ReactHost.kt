// Stand-in for React Native's ReactHost (the RN runtime is not rebuilt here).
package com.facebook.react

interface ReactHost
