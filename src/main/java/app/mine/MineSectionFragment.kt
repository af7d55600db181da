/*
 * Reuses CircleIndexFragment unchanged, with its AutoLayoutAnnotation naming CommunityPublisher.
 */
package app.mine

import app.circle.content.CircleIndexFragment
import app.community.publish.CommunityPublisher
import core.autolayout.AutoLayoutAnnotation

@AutoLayoutAnnotation(CommunityPublisher::class)
class MineSectionFragment:CircleIndexFragment() {

}
