/*
 * Wraps two remote APIs: settings, story containers, option submissions and form posts go through
 * the interaction API, and measurement events go to the other. Network (IOException) and HTTP
 * failures are converted with toApiError. After that, fetchSettings yields null, submitOption
 * passes code and message to its callback, and sendEvent and postJson drop them. fetchStories
 * sends the device language, country and currency, which the companion helpers derive from the
 * default locale.
 */
package app.stories

import android.os.Build
import retrofit2.HttpException
import com.telverio.androidsdk.internal.data.model.OptionSelected
import com.telverio.androidsdk.internal.data.model.StoriesResponse
import errors.toApiError
import app.api.InteractionApi
import app.api.MeasurementApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.Currency
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID
import kotlinx.serialization.json.JsonObject

internal class StoriesRepository(
  private val api: InteractionApi,
  private val fileApi: MeasurementApi
) {

  suspend fun fetchSettings(secret: String) =
    try {
      api.getOptions(secret)
    } catch (t: IOException) {
      t.toApiError()
      null
    } catch (t: HttpException) {
      t.toApiError()
      null
    }

  suspend fun fetchStories(
    token: String,
    segmentId: String,
    containerId: String,
    customParams: LinkedHashMap<String, String>,
    region: Pair<Int, Int>,
    apiVersion: String?,
  ): StoriesResponse {
    // This is the caller's map itself, not a copy, so it keeps the added language entry after the
    // call.
    val params = customParams
    // Map.putIfAbsent needs API 24, so older releases make the same check by hand.
    if (Build.VERSION.SDK_INT >= 24) {
      params.putIfAbsent("language", Locale.getDefault().language)
    } else {
      if (!params.containsKey("language")) {
        params["language"] = Locale.getDefault().language
      }
    }

    // Every key gets the prefix, so language=en is sent as wcp_language=en.
    val apiParams = params.mapKeys { DEFAULT_PARAMS_PREFIX + it.key }

    val language = Locale.getDefault().language
    return api.getStoriesContainer(
      token,
      segmentId,
      containerId,
      getCountryCode(),
      region.first,
      region.second,
      getCurrencyCode(),
      false,
      language,
      "sdk",
      apiVersion,
      apiParams
    )
  }

  suspend fun sendEvent(event: JsonObject) {
    try {
      fileApi.sendMeasurement(measurement = event)
    } catch (t: IOException) {
      t.toApiError()
    } catch (t: HttpException) {
      t.toApiError()
    }
  }

  suspend fun submitOption(
    id: String,
    selected: Int,
    onError: (Int, String) -> Unit
  ) {
    try {
      // Each call sends a new random UUID string.
      api.markNotUseful(id, UUID.randomUUID().toString(),
        itemNotUsefulRequestBody = OptionSelected(selected)
      )
    } catch (t: IOException) {
      val apiError = t.toApiError()
      onError.invoke(apiError.code, apiError.message)
    } catch (t: HttpException) {
      val apiError = t.toApiError()
      onError.invoke(apiError.code, apiError.message)
    }
  }

  suspend fun postJson(url: String, json: String) {
    val body = json.toRequestBody("application/json".toMediaType())
    try {
      api.submitFormResponses(
        url = url,
        formResponseRequestBody = body
      )
    } catch (t: IOException) {
      t.toApiError()
    } catch (t: HttpException) {
      t.toApiError()
    }
  }

  private companion object {
    private fun getCountryCode(): String {
      val language = Locale.getDefault().country

      val locale = when {
        language == null || language.isBlank() -> ""
        else -> language.uppercase(Locale.ROOT)
      }

      // Only a two-letter code is kept; an empty or blank country, or a three-digit region such as
      // 419, falls back to US.
      if (locale.length == 2) return locale

      return Locale.US.country
    }

    private fun getCurrencyCode(): String {
      return try {
        // For example, country DE resolves to EUR, and a code that Currency rejects with
        // IllegalArgumentException falls back to the US currency, USD.
        Currency.getInstance(Locale("", getCountryCode())).currencyCode.uppercase(Locale.ROOT)
      } catch (e: IllegalArgumentException) {
        Currency.getInstance(Locale.US).currencyCode.uppercase(Locale.ROOT)
      }
    }

    private const val DEFAULT_PARAMS_PREFIX = "wcp_"
  }

}
