/*
 * Holds six FeatureUi values, one per named feature, compared by value.
 */
package app.home2

import app.model6.FeatureUi

data class FeaturesBlock(
  val tickets: FeatureUi,
  val animations: FeatureUi,
  val food: FeatureUi,
  val myVouchers: FeatureUi,
  val courtOccupation: FeatureUi,
  val practicalInfos: FeatureUi,
)
