// Stand-in for React Native's RNContainer (the RN runtime is not rebuilt here).
package com.facebook.drn.api

interface RNContainer
