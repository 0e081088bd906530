// Stand-in for React Native's ReactSurface (the RN runtime is not rebuilt here).
package com.facebook.react.interfaces.fabric

interface ReactSurface
