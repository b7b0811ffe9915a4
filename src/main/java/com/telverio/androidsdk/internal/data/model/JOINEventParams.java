/*
 * Holds the fixed string keys for event parameters, grouped by prefix into event context, story,
 * chapter, interaction, product, widget, metric, ad, conversion, page and page-check sets. Every
 * String constant holds its own name in lower snake case, so a key can be found under either
 * spelling. Nothing here builds or reads events; the class only supplies names. The values are
 * compile-time constants, so other classes embed the literal text, and a changed value reaches
 * them only once they are recompiled.
 */
package com.telverio.androidsdk.internal.data.model;

public final class JOINEventParams {
    /**
     * Created eagerly when the class loads. With the private constructor it is the only instance,
     * and since every other member is static it carries no state of its own.
     */
    public static final JOINEventParams INSTANCE = new JOINEventParams();

    /**
     * The event_ group runs to EVENT_INTEGRATION_PAGE_TYPE; after event_ most keys add a
     * sub-prefix such as device_, user_ or integration_ that marks their subgroup.
     */
    public static final String EVENT_TYPE = "event_type";
    public static final String EVENT_VERSION = "event_version";
    public static final String EVENT_CATEGORY = "event_category";
    public static final String EVENT_SESSION_ID = "event_session_id";
    public static final String EVENT_OWNER = "event_owner";
    /**
     * Creation date and timezone are two separate keys; neither value is derived from the other
     * here.
     */
    public static final String EVENT_DATE_CREATION = "event_date_creation";
    public static final String EVENT_DATE_TIMEZONE = "event_date_timezone";
    public static final String EVENT_IS_DEBUG = "event_is_debug";
    /**
     * The word key is part of this parameter's own name and is not a marker added by this class.
     */
    public static final String EVENT_SEGMENTATION_KEY = "event_segmentation_key";
    public static final String EVENT_DEVICE_TYPE = "event_device_type";
    public static final String EVENT_DEVICE_ORIENTATION = "event_device_orientation";
    public static final String EVENT_DEVICE_VENDOR = "event_device_vendor";
    public static final String EVENT_DEVICE_MODEL = "event_device_model";
    public static final String EVENT_DEVICE_OS_NAME = "event_device_os_name";
    public static final String EVENT_DEVICE_OS_VERSION = "event_device_os_version";
    /**
     * The next key extends this one's text, so matching on the prefix event_device_network_type
     * would also catch event_device_network_effective_type.
     */
    public static final String EVENT_DEVICE_NETWORK_TYPE = "event_device_network_type";
    public static final String EVENT_DEVICE_NETWORK_EFFECTIVE_TYPE = "event_device_network_effective_type";
    public static final String EVENT_DEVICE_BATTERY_LEVEL = "event_device_battery_level";
    /**
     * Width, height and ratio are three independent keys; nothing here computes the ratio from the
     * other two.
     */
    public static final String EVENT_DEVICE_SCREEN_WIDTH = "event_device_screen_width";
    public static final String EVENT_DEVICE_SCREEN_HEIGHT = "event_device_screen_height";
    public static final String EVENT_DEVICE_SCREEN_RATIO = "event_device_screen_ratio";
    public static final String EVENT_DEVICE_SCREEN_COLOR = "event_device_screen_color";
    public static final String EVENT_DEVICE_PIXEL_RATIO = "event_device_pixel_ratio";
    /**
     * Same prefix overlap as the network keys: event_user_consent is a leading part of
     * event_user_consent_tcf.
     */
    public static final String EVENT_USER_CONSENT = "event_user_consent";
    public static final String EVENT_USER_CONSENT_TCF = "event_user_consent_tcf";
    public static final String EVENT_USER_ID = "event_user_id";
    public static final String EVENT_USER_GROUPS = "event_user_groups";
    public static final String EVENT_USER_STATUS = "event_user_status";
    /**
     * Nine keys carry the integration_app_ segment, from app_id through app_source; the last three
     * integration keys drop the app_ part.
     */
    public static final String EVENT_INTEGRATION_APP_ID = "event_integration_app_id";
    public static final String EVENT_INTEGRATION_APP_NAME = "event_integration_app_name";
    public static final String EVENT_INTEGRATION_APP_VERSION = "event_integration_app_version";
    public static final String EVENT_INTEGRATION_APP_SDK_TYPE = "event_integration_app_sdk_type";
    public static final String EVENT_INTEGRATION_APP_SDK_VERSION = "event_integration_app_sdk_version";
    /**
     * event_integration_app_language is a leading part of the locale key below it, another prefix
     * overlap.
     */
    public static final String EVENT_INTEGRATION_APP_LANGUAGE = "event_integration_app_language";
    public static final String EVENT_INTEGRATION_APP_LANGUAGE_LOCALE = "event_integration_app_language_locale";
    public static final String EVENT_INTEGRATION_APP_LOCATION = "event_integration_app_location";
    public static final String EVENT_INTEGRATION_APP_SOURCE = "event_integration_app_source";
    /**
     * Unlike the keys above, these three have no app_ segment, and EVENT_INTEGRATION_LOCATION_NAME
     * is a different key from EVENT_INTEGRATION_APP_LOCATION.
     */
    public static final String EVENT_INTEGRATION_ENVIRONMENT = "event_integration_environment";
    public static final String EVENT_INTEGRATION_LOCATION_NAME = "event_integration_location_name";
    public static final String EVENT_INTEGRATION_PAGE_TYPE = "event_integration_page_type";

    /**
     * This block has no heading comment and mixes story_, widget_ and ad_ keys (WIDGET_VERSION,
     * WIDGET_ALIAS, WIDGET_TYPE and AD_FORMAT among them), so a prefix alone does not show which
     * block defines a key.
     */
    public static final String STORY_ID = "story_id";
    public static final String STORY_VERSION = "story_version";
    public static final String WIDGET_VERSION = "widget_version";
    public static final String STORY_TITLE = "story_title";
    public static final String WIDGET_ALIAS = "widget_alias";
    public static final String STORY_INDEX_IN_WIDGET = "story_index_in_widget";
    public static final String WIDGET_TYPE = "widget_type";
    public static final String WIDGET_SHAPE = "widget_shape";
    public static final String WIDGET_LAYOUT = "widget_layout";
    public static final String WIDGET_SCROLL_TYPE = "widget_scroll_type";
    public static final String AD_FORMAT = "ad_format";
    public static final String STORY_LABEL = "story_label";
    /**
     * The sub-level keys put sub_ right after story_, so story_sub_label does not start with
     * story_label and needs its own match.
     */
    public static final String STORY_VARIANT = "story_variant";
    public static final String STORY_SUB_LABEL = "story_sub_label";
    public static final String STORY_SUB_VARIANT = "story_sub_variant";
    /**
     * story_is_active is a leading part of story_is_active_reason; the chapter block repeats this
     * pair with the story_chapter_ prefix.
     */
    public static final String STORY_IS_ACTIVE = "story_is_active";
    public static final String STORY_IS_ACTIVE_REASON = "story_is_active_reason";
    public static final String STORY_HAS_SUBTITLES = "story_has_subtitles";
    public static final String STORY_MUTED = "story_muted";
    public static final String STORY_HAS_SOUND = "story_has_sound";
    public static final String STORY_HAS_INTERACTIONS = "story_has_interactions";
    public static final String STORY_CHAPTER_COUNT = "story_chapter_count";
    /**
     * The two sharing keys are split by the reaction pair, so depth and destination are not
     * adjacent here.
     */
    public static final String STORY_SHARING_DEPTH = "story_sharing_depth";
    /**
     * Type and value form a pair under one story_reaction_ prefix.
     */
    public static final String STORY_REACTION_TYPE = "story_reaction_type";
    public static final String STORY_REACTION_VALUE = "story_reaction_value";
    public static final String STORY_SHARING_DESTINATION = "story_sharing_destination";
    /**
     * The chapter block repeats completion, duration and viewing time under story_chapter_; pause
     * duration has no chapter counterpart.
     */
    public static final String STORY_COMPLETION = "story_completion";
    public static final String STORY_DURATION = "story_duration";
    public static final String STORY_VIEWING_TIME = "story_viewing_time";
    public static final String STORY_PAUSE_DURATION = "story_pause_duration";
    public static final String STORY_INTERACTION_COUNT = "story_interaction_count";
    public static final String STORY_LAST_PUBLISHED_DATE = "story_last_published_date";
    public static final String STORY_EXIT_REASON = "story_exit_reason";
    /**
     * This is the first of six error code and message pairs, one each for story, interaction,
     * product, widget, ad and page.
     */
    public static final String STORY_ERROR_CODE = "story_error_code";
    public static final String STORY_ERROR_MESSAGE = "story_error_message";
    public static final String STORY_DISPLAYED_FORMAT = "story_displayed_format";

    // Chapter related parameters
    public static final String STORY_CHAPTER_INDEX = "story_chapter_index";
    /**
     * Its prefix is story_previous_, not story_chapter_, so a match on story_chapter_ skips this
     * key.
     */
    public static final String STORY_PREVIOUS_CHAPTER_INDEX = "story_previous_chapter_index";
    public static final String STORY_CHAPTER_DURATION = "story_chapter_duration";
    public static final String STORY_CHAPTER_COMPLETION = "story_chapter_completion";
    public static final String STORY_CHAPTER_VIEWING_TIME = "story_chapter_viewing_time";
    /**
     * It parallels STORY_EXIT_REASON, but as a separate key.
     */
    public static final String STORY_CHAPTER_EXIT_REASON = "story_chapter_exit_reason";
    /**
     * story_chapter_is_active is a leading part of the reason key that follows.
     */
    public static final String STORY_CHAPTER_IS_ACTIVE = "story_chapter_is_active";
    public static final String STORY_CHAPTER_IS_ACTIVE_REASON = "story_chapter_is_active_reason";

    // Interaction related parameters
    public static final String INTERACTION_ID = "interaction_id";
    public static final String INTERACTION_TYPE = "interaction_type";
    /**
     * interaction_sub_type does not begin with interaction_type, so the two keys do not overlap by
     * prefix.
     */
    public static final String INTERACTION_SUB_TYPE = "interaction_sub_type";
    public static final String INTERACTION_EXIT_STATE = "interaction_exit_state";
    public static final String INTERACTION_IS_ALREADY_COMPLETED = "interaction_is_already_completed";
    /**
     * Viewing time and engaging time are separate keys, with INTERACTION_ENGAGING_TIME declared
     * four lines later.
     */
    public static final String INTERACTION_VIEWING_TIME = "interaction_viewing_time";
    /**
     * Three first-engage style flags exist here; the third, at INTERACTION_IS_STORY_FIRST_ENGAGE,
     * starts interaction_is_story_.
     */
    public static final String INTERACTION_IS_FIRST_ENGAGE = "interaction_is_first_engage";
    public static final String INTERACTION_IS_COMPLETION_ENGAGE = "interaction_is_completion_engage";
    public static final String INTERACTION_VARIANT = "interaction_variant";
    public static final String INTERACTION_ENGAGING_TIME = "interaction_engaging_time";
    public static final String INTERACTION_HAS_BEEN_BLOCKING = "interaction_has_been_blocking";
    public static final String INTERACTION_IS_STORY_FIRST_ENGAGE = "interaction_is_story_first_engage";
    /**
     * The engage set has five keys: type, value_1, value_2, label and url. Product repeats all
     * five, page keeps type and the two values, and ad keeps only type and value.
     */
    public static final String INTERACTION_ENGAGE_TYPE = "interaction_engage_type";
    /**
     * The numbered value slots start at 1, unlike the metric slots, which start at 0.
     */
    public static final String INTERACTION_ENGAGE_VALUE_1 = "interaction_engage_value_1";
    public static final String INTERACTION_ENGAGE_VALUE_2 = "interaction_engage_value_2";
    public static final String INTERACTION_ENGAGE_LABEL = "interaction_engage_label";
    public static final String INTERACTION_ENGAGE_URL = "interaction_engage_url";
    public static final String INTERACTION_ERROR_CODE = "interaction_error_code";
    public static final String INTERACTION_ERROR_MESSAGE = "interaction_error_message";

    // Product related parameters
    public static final String PRODUCT_ID = "product_id";
    /**
     * These two flags mirror the interaction ones, with the product_ prefix.
     */
    public static final String PRODUCT_IS_FIRST_ENGAGE = "product_is_first_engage";
    public static final String PRODUCT_IS_COMPLETION_ENGAGE = "product_is_completion_engage";
    public static final String PRODUCT_ENGAGE_TYPE = "product_engage_type";
    public static final String PRODUCT_ENGAGE_VALUE_1 = "product_engage_value_1";
    public static final String PRODUCT_ENGAGE_VALUE_2 = "product_engage_value_2";
    public static final String PRODUCT_ENGAGE_LABEL = "product_engage_label";
    public static final String PRODUCT_ENGAGE_URL = "product_engage_url";
    /**
     * Three distinct price keys: product_price, product_base_price and product_final_price.
     */
    public static final String PRODUCT_PRICE = "product_price";
    public static final String PRODUCT_BASE_PRICE = "product_base_price";
    public static final String PRODUCT_FINAL_PRICE = "product_final_price";
    /**
     * It has no product_ prefix, yet it sits in the product block.
     */
    public static final String CURRENCY = "currency";
    public static final String PRODUCT_QUANTITY = "product_quantity";
    public static final String PRODUCT_ERROR_CODE = "product_error_code";
    public static final String PRODUCT_ERROR_MESSAGE = "product_error_message";

    // Widget related parameters
    public static final String WIDGET_ID = "widget_id";
    /**
     * Data and thumbnail loading times are two keys that share the widget_ prefix.
     */
    public static final String WIDGET_DATA_LOADING_TIME = "widget_data_loading_time";
    public static final String WIDGET_THUMBNAIL_LOADING_TIME = "widget_thumbnail_loading_time";
    public static final String WIDGET_STORY_COUNT = "widget_story_count";
    public static final String WIDGET_DATA_LOADED_SOURCE = "widget_data_loaded_source";
    /**
     * widget_integration_position is not a prefix of widget_integration_relative_position, because
     * relative_ comes first.
     */
    public static final String WIDGET_INTEGRATION_TYPE = "widget_integration_type";
    public static final String WIDGET_INTEGRATION_POSITION = "widget_integration_position";
    public static final String WIDGET_INTEGRATION_RELATIVE_POSITION = "widget_integration_relative_position";
    public static final String WIDGET_OPEN_TYPE = "widget_open_type";
    public static final String WIDGET_CLICK_COUNT = "widget_click_count";
    public static final String WIDGET_AUDIENCE_SLOTS_MATCHED = "widget_audience_slots_matched";
    /**
     * Variant and sub-variant follow the same two-level shape as the story label and variant keys.
     */
    public static final String WIDGET_VARIANT = "widget_variant";
    public static final String WIDGET_SUB_VARIANT = "widget_sub_variant";
    public static final String WIDGET_ERROR_CODE = "widget_error_code";
    public static final String WIDGET_ERROR_MESSAGE = "widget_error_message";
    /**
     * widget_product_id is a different key from product_id in the product block.
     */
    public static final String WIDGET_PRODUCT_ID = "widget_product_id";
    /**
     * A separate key from WIDGET_CLOSE_REASON at the end of this block.
     */
    public static final String WIDGET_PLAYER_CLOSE_REASON = "widget_player_close_reason";
    public static final String WIDGET_DURATION_DISPLAYED = "widget_duration_displayed";
    /**
     * These are element dimensions, kept apart from the event_device_screen_ width and height
     * keys.
     */
    public static final String WIDGET_ELEMENT_WIDTH = "widget_element_width";
    public static final String WIDGET_ELEMENT_HEIGHT = "widget_element_height";
    /**
     * The video and static cover counts are two independent keys.
     */
    public static final String WIDGET_VIDEO_COVER_COUNT = "widget_video_cover_count";
    public static final String WIDGET_STATIC_COVER_COUNT = "widget_static_cover_count";
    public static final String WIDGET_VISIBLE_DURATION_THRESHOLD = "widget_visible_duration_threshold";
    /**
     * The scrollable flag and the page-scroll flag are separate keys.
     */
    public static final String WIDGET_IS_SCROLLABLE = "widget_is_scrollable";
    public static final String WIDGET_PAGE_SCROLL_OCCURRED = "widget_page_scroll_occurred";
    public static final String WIDGET_CLOSE_REASON = "widget_close_reason";

    // Metric parameters
    public static final String METRIC_NAME = "metric_name";
    /**
     * Besides name and unit there are thirteen zero-based slots: number 0 to 4, string 0 to 4 and
     * boolean 0 to 2. A sixth number slot would need a new constant.
     */
    public static final String METRIC_UNIT = "metric_unit";
    public static final String METRIC_NUMBER_VALUE_0 = "metric_number_value_0";
    public static final String METRIC_NUMBER_VALUE_1 = "metric_number_value_1";
    public static final String METRIC_NUMBER_VALUE_2 = "metric_number_value_2";
    public static final String METRIC_NUMBER_VALUE_3 = "metric_number_value_3";
    public static final String METRIC_NUMBER_VALUE_4 = "metric_number_value_4";
    public static final String METRIC_STRING_VALUE_0 = "metric_string_value_0";
    public static final String METRIC_STRING_VALUE_1 = "metric_string_value_1";
    public static final String METRIC_STRING_VALUE_2 = "metric_string_value_2";
    public static final String METRIC_STRING_VALUE_3 = "metric_string_value_3";
    public static final String METRIC_STRING_VALUE_4 = "metric_string_value_4";
    public static final String METRIC_BOOLEAN_VALUE_0 = "metric_boolean_value_0";
    public static final String METRIC_BOOLEAN_VALUE_1 = "metric_boolean_value_1";
    public static final String METRIC_BOOLEAN_VALUE_2 = "metric_boolean_value_2";

    // Ad related parameters
    public static final String AD_TYPE = "ad_type";
    /**
     * AD_TYPE sits here, while AD_FORMAT is declared in the story block.
     */
    public static final String AD_CONFIG_ID = "ad_config_id";
    public static final String AD_SERVER = "ad_server";
    public static final String AD_AUTHORIZED_CONTROLS = "ad_authorized_controls";
    public static final String AD_TARGETING = "ad_targeting";
    public static final String AD_ALGORITHM = "ad_algorithm";
    /**
     * The config and external identifier slots are one-based, running 1 to 3 each.
     */
    public static final String AD_ALGORITHM_CONFIG_1 = "ad_algorithm_config_1";
    public static final String AD_ALGORITHM_CONFIG_2 = "ad_algorithm_config_2";
    public static final String AD_ALGORITHM_CONFIG_3 = "ad_algorithm_config_3";
    public static final String AD_EXTERNAL_IDENTIFIER_1 = "ad_external_identifier_1";
    public static final String AD_EXTERNAL_IDENTIFIER_2 = "ad_external_identifier_2";
    public static final String AD_EXTERNAL_IDENTIFIER_3 = "ad_external_identifier_3";
    public static final String AD_ERROR_CODE = "ad_error_code";
    public static final String AD_ERROR_MESSAGE = "ad_error_message";
    /**
     * These echo the story viewing, pause and completion keys, but ad uses exit_type where story
     * uses exit_reason.
     */
    public static final String AD_IS_FIRST_VIEW = "ad_is_first_view";
    public static final String AD_VIEWING_TIME = "ad_viewing_time";
    public static final String AD_PAUSE_DURATION = "ad_pause_duration";
    public static final String AD_EXIT_TYPE = "ad_exit_type";
    public static final String AD_INCREMENTAL_VALUE = "ad_incremental_value";
    public static final String AD_COMPLETION = "ad_completion";
    /**
     * The ad engage set has a single unnumbered value key.
     */
    public static final String AD_ENGAGE_TYPE = "ad_engage_type";
    public static final String AD_ENGAGE_VALUE = "ad_engage_value";

    // Conversion related parameters
    public static final String CONVERSION_ID = "conversion_id";
    /**
     * After four conversion_ keys come five with no conversion_ prefix.
     */
    public static final String CONVERSION_TYPE = "conversion_type";
    public static final String CONVERSION_CATEGORY = "conversion_category";
    public static final String CONVERSION_NAME = "conversion_name";
    public static final String TRANSACTION_ID = "transaction_id";
    /**
     * Final amount comes before base amount, the reverse of the product base and final price
     * order.
     */
    public static final String TOTAL_FINAL_AMOUNT = "total_final_amount";
    public static final String TOTAL_BASE_AMOUNT = "total_base_amount";
    /**
     * Both start with product_ though they are declared here, and product_ids extends product_id
     * by one letter, so a prefix match on product_id catches both.
     */
    public static final String PRODUCT_COUNT = "product_count";
    public static final String PRODUCT_IDS = "product_ids";

    // Page related parameters
    public static final String PAGE_VIEWING_TIME = "page_viewing_time";
    /**
     * There is no label or url key in the page engage set.
     */
    public static final String PAGE_ENGAGE_TYPE = "page_engage_type";
    public static final String PAGE_ENGAGE_VALUE_1 = "page_engage_value_1";
    public static final String PAGE_ENGAGE_VALUE_2 = "page_engage_value_2";
    public static final String PAGE_ERROR_CODE = "page_error_code";
    public static final String PAGE_ERROR_MESSAGE = "page_error_message";

    // Page check specific parameters
    public static final String PAGE_CHECK_NAME = "page_check_name";
    /**
     * One name key plus five typed value keys (boolean, number, string, array and object), one per
     * value type.
     */
    public static final String PAGE_CHECK_VALUE_BOOLEAN = "page_check_value_boolean";
    public static final String PAGE_CHECK_VALUE_NUMBER = "page_check_value_number";
    public static final String PAGE_CHECK_VALUE_STRING = "page_check_value_string";
    public static final String PAGE_CHECK_VALUE_ARRAY = "page_check_value_array";
    public static final String PAGE_CHECK_VALUE_OBJECT = "page_check_value_object";

    /**
     * Empty and private, so INSTANCE is the only object built from this class.
     */
    private JOINEventParams() {
    }
}
