/*
 * Retrofit endpoints keyed by a CRM identity id: fetch its contacts, fetch its personal data, or
 * delete the identity. The paths are relative to the client's base URL.
 */
package app.auth;

import contact.ContactInfo;

import contact.PersonalData;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface IdentityApi {

    @GET("v1/identities/{idCrm}/contacts")
    Single<ContactInfo> fetchContacts(@Path("idCrm") String id);

    @GET("v1/identities/{idCrm}/personalData")
    Single<PersonalData> fetchPersonalData(@Path("idCrm") String id);

    @DELETE("v1/identities/{idCrm}")
    Completable deleteIdentity(@Path("idCrm") String id);
}
