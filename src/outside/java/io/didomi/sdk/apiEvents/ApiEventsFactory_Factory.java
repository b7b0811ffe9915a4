/*
 * Builds ApiEventsFactory objects from six dependencies, each held behind its own Provider. The
 * constructor and create only store the providers and resolve nothing, so no dependency is fetched
 * until get runs. Each get call asks every provider once and passes the results to newInstance,
 * which calls the ApiEventsFactory constructor, so every call yields a new ApiEventsFactory.
 * Callers that already hold the dependency objects can call newInstance directly and skip the
 * providers.
 */
package io.didomi.sdk.apiEvents;

import be.ConsentRepository;

import ih.Provider;

import if_.OrganizationUserRepository;

import if_.UserRepository;

import io.didomi.sdk.ContextHelper;

import me.CountryHelper;

import pd.Factory;

import yd.ConfigurationRepository;

public final class ApiEventsFactory_Factory implements Factory<ApiEventsFactory> {
  /**
   * The fields are final and set only in the constructor, and none is checked for null, so a null
   * provider fails only when get dereferences it.
   */
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<ConsentRepository> consentRepositoryProvider;

  private final Provider<OrganizationUserRepository> organizationUserRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ContextHelper> contextHelperProvider;

  private final Provider<CountryHelper> countryHelperProvider;

  public ApiEventsFactory_Factory(Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<OrganizationUserRepository> organizationUserRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<ContextHelper> contextHelperProvider,
      Provider<CountryHelper> countryHelperProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.consentRepositoryProvider = consentRepositoryProvider;
    this.organizationUserRepositoryProvider = organizationUserRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.contextHelperProvider = contextHelperProvider;
    this.countryHelperProvider = countryHelperProvider;
  }

  @Override
  public ApiEventsFactory get() {
    // Java evaluates the arguments left to right, so the providers are queried in the order
    // configuration, consent, organization user, user, context, country; if one throws, the later
    // ones are not asked and no ApiEventsFactory is built.
    return newInstance(configurationRepositoryProvider.get(), consentRepositoryProvider.get(), organizationUserRepositoryProvider.get(), userRepositoryProvider.get(), contextHelperProvider.get(), countryHelperProvider.get());
  }

  public static ApiEventsFactory_Factory create(Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<OrganizationUserRepository> organizationUserRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<ContextHelper> contextHelperProvider,
      Provider<CountryHelper> countryHelperProvider) {
    // Same effect as calling the constructor: the providers are stored, not invoked.
    return new ApiEventsFactory_Factory(configurationRepositoryProvider, consentRepositoryProvider, organizationUserRepositoryProvider, userRepositoryProvider, contextHelperProvider, countryHelperProvider);
  }

  public static ApiEventsFactory newInstance(ConfigurationRepository configurationRepository,
      ConsentRepository consentRepository, OrganizationUserRepository organizationUserRepository,
      UserRepository userRepository, ContextHelper contextHelper, CountryHelper countryHelper) {
    // The argument order must match the ApiEventsFactory constructor's parameter order, since
    // several parameters could be swapped only where their types differ.
    return new ApiEventsFactory(configurationRepository, consentRepository, organizationUserRepository, userRepository, contextHelper, countryHelper);
  }
}
