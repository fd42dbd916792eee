/*
 * Subclasses ResponseBody2.Snapshot unchanged, opted into Coil's experimental API.
 */
package welderex.hub

import coil.annotation.ExperimentalCoilApi

@ExperimentalCoilApi
class CoilExperimentalAdapter : ResponseBody2.Snapshot()
