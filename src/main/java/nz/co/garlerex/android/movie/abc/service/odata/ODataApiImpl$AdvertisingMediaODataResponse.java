/*
 * ODataResponse typed to gcp that keeps the ODataApiImpl instance passed to its private
 * constructor.
 */
package nz.co.garlerex.android.movie.abc.service.odata;

import unnamed.gcp;

class ODataApiImpl$AdvertisingMediaODataResponse
  extends ODataResponse<gcp>
{
  final ODataApiImpl odataApiImpl;

  private ODataApiImpl$AdvertisingMediaODataResponse(ODataApiImpl impl)
  {
    odataApiImpl = impl;
  }
}
