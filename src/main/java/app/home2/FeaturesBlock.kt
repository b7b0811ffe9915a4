package app.home2

import app.model6.FeatureUI

/**
 * One FeatureUI for each home shortcut matching the reducer's click actions.
 */
data class FeaturesBlock(
  val tickets: FeatureUI,
  val animations: FeatureUI,
  val food: FeatureUI,
  val myVouchers: FeatureUI,
  val courtOccupation: FeatureUI,
  val practicalInfos: FeatureUI,
)
