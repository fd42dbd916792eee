package welderex.hub

/**
 * A page of items handed to ItemsReadyListener.onItemsReady.
 */
interface ItemsPage
