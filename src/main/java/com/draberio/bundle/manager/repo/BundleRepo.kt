/*
 * Builds bundle-fetch requests from the shared parameters in DRNBundleManager.commonParams and
 * sends them through RetrofitClient.bundleService. The two public methods fill the same device and
 * app fields into a request builder, then pass it to a private helper that makes the call and
 * returns the nullable response unchanged.
 */
package com.draberio.bundle.manager.repo

import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.core.BundleDataSerializer
import com.draberio.bundle.manager.model.BatchBundle
import com.draberio.bundle.manager.model.BundleRequest
import com.draberio.bundle.manager.model.DrnBundleMeta
import com.draberio.bundle.manager.model.SingleBundle
import com.draberio.bundle.manager.model.SingleBundleRequest

internal class BundleRepo {

    /**
     * Inside the builder, bare names like apId refer to the request, so this@run is needed to read
     * the matching commonParams value; the meta list is sent as one serialized bundleData string.
     */
    suspend fun requestBatchBundle(data:List<DrnBundleMeta>): DRNResponse<BatchBundle>? {
        return DRNBundleManager.commonParams.run {
            requestFetch {
                apId = this@run.apId
                apVersion = this@run.apVersion
                deviceId = this@run.deviceId
                drnVersion = this@run.drnVersion
                uId = this@run.uId
                osType = "android"
                channel = this@run.channel
                bundleData = BundleDataSerializer.serialize(data)

            }
        }
    }

    suspend fun requestSingleBundle(bundleName: String, bundleVersion: String): DRNResponse<SingleBundle>? {
        return DRNBundleManager.commonParams.run {
            requestSingle {
                // Without this, the parameter would shadow the request property and the assignment
                // would go nowhere.
                this.bundleName = bundleName
                this.bundleVersion = bundleVersion
                apId = this@run.apId
                apVersion = this@run.apVersion
                deviceId = this@run.deviceId
                drnVersion = this@run.drnVersion
                uId = this@run.uId
                osType = "android"
                channel = this@run.channel
            }
        }
    }


    private suspend fun requestFetch(
        bundleRequest: BundleRequest.() -> Unit
    ): DRNResponse<BatchBundle>? {
        // Each call builds a new request object, so values from earlier calls do not carry over.
        val request = BundleRequest().apply(bundleRequest)
        return RetrofitClient.bundleService.fetchBundles(request)
    }

    private suspend fun requestSingle(
        singleBundleRequest: SingleBundleRequest.() -> Unit
    ): DRNResponse<SingleBundle>? {
        val request = SingleBundleRequest().apply(singleBundleRequest)
        return RetrofitClient.bundleService.fetchSingleBundle(request)
    }

}
