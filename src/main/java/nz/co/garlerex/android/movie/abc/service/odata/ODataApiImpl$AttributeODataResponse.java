/*
 * ODataResponse typed to gez that stores the ODataApiImpl passed to its private constructor.
 */
package nz.co.garlerex.android.movie.abc.service.odata;

import unnamed.gez;

class ODataApiImpl$AttributeODataResponse
  extends ODataResponse<gez>
{
  final ODataApiImpl odataApiImpl;

  private ODataApiImpl$AttributeODataResponse(ODataApiImpl impl)
  {
    odataApiImpl = impl;
  }
}
