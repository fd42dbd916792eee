/*
 * Declares a repository that adds nothing to BaseRepository.
 */
package welderex.hub

class StableSpeechPlayer : BaseRepository() {

}
