/*
 * A scene2d group that, once acted on, fades in a scaled overlay and starts a rain emitter, while
 * its draw method also throws bursts of pooled particles outward from its centre. The constructor
 * queues animationTask. That task builds the overlay inside content and fades it in, and the end
 * of the fade calls startSparkle, which creates the emitter and marks it active. draw renders the
 * children, then the emitter at the overlay's alpha, then spawns and moves particles, freeing each
 * spent particle back to AppConfig.particlePool.
 */
package com.pelvimex.bataknostalji;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import com.pelvimex.bataknostalji.rain.RainEmitter;

public class SparkleActor extends Group {

	protected Group content;
	private  Array<Particle> particles;

	private Runnable animationTask;
	private  Group overlay ;
	private  TextureRegion sparkleImage;
	private  Array<ScalableSprite> flares;
	private  RainEmitter sparkleEffect;

	public SparkleActor(float width, float height, final MainGame game) {
		this.particles = new Array<Particle>();	
		this.flares = new Array<ScalableSprite>();
		this.animationTask = new Runnable() {
			@Override
			public void run () {
				System.out.println("anim bitti : ");
				if (SparkleActor.this.overlay == null) {
					SparkleActor.this.overlay = new Group();
					SparkleActor.this.overlay.setSize(
							SparkleActor.this.getWidth(), 
							SparkleActor.this.getHeight());
					SparkleActor.this.overlay.setScale(1.3F);
					// Scaled by 1.3 from its corner, the overlay is shifted back by half the extra
					// size so it stays centred: for a width of 100, x is (100 - 130) * 0.5 = -15.
					SparkleActor.this.overlay.setX(
							(SparkleActor.this.getWidth() - SparkleActor.this.overlay.getWidth() * SparkleActor.this.overlay.getScaleX()) * 0.5F);
					SparkleActor.this.overlay.setY(
							(SparkleActor.this.getHeight() - SparkleActor.this.overlay.getHeight() * SparkleActor.this.overlay.getScaleY()) * 0.5F);
					SparkleActor.this.overlay.getColor().a = 0;
					SparkleActor.this.content.addActor(SparkleActor.this.overlay);
				}
				System.out.println("anim bitti : ");
				// startSparkle is reached only through this sequence, after its fadeIn(0.2f) step.
				SparkleActor.this.overlay.addAction(new SequenceAction(Actions.fadeIn(0.2f), 
						Actions.run(new Runnable() {
							@Override
							public void run () {
								startSparkle();
							}	
						})));
			}
		};
		this.setSize(width, height);
		this.content = new Group();
		this.content.setSize(width, height);
		this.resetContent();
		this.addActor(this.content);
		System.out.println("wwww : " +width + " -- "+ height );
		RunnableAction run = new RunnableAction();
		run.setRunnable(this.animationTask);
		// The action runs animationTask when this actor is next acted on, not during construction.
		addAction(run);

		this.sparkleImage = new TextureRegion(game.textures.load("sparkle.png"));

		this.resetContent();
	}

	private void startSparkle() {
		// The emitter is built once, on the first call, from the overlay size; later calls only
		// set active again.
		if (sparkleEffect == null) {
			sparkleEffect = new RainEmitter(overlay.getWidth(), overlay.getHeight(), 100);
		}
		sparkleEffect.active = true;
	}

	protected void resetContent() {
		this.content.setOrigin(Align.center);
	}

	public void spawnParticles() {
		for (int i = 0; i < 8; i++) {
			Particle p = AppConfig.particlePool.obtain();
			float angle = MathUtils.random() * MathUtils.PI2;
			// Each particle starts at a random angle and at a distance from 0 to 1.5 times the
			// width from the actor centre; subtracting half the particle size centres it on that
			// point.
			float dist = getWidth() * (MathUtils.random() * 1.5F);
			p.setColor(Colors.themeColor);
			p.posX = getX() + getWidth() * 0.5F - p.getWidth() * 0.5F + MathUtils.cos(angle) * dist;
			p.posY = getY() + getHeight() * 0.5F - p.getHeight() * 0.5F + dist * MathUtils.sin(angle);
			p.scale = MathUtils.random(0.7F, 1.0F);
			p.angle = angle;
			p.speed = MathUtils.random(2.0F, 4.0F);
			p.damping = 0.97F;
			p.alpha = MathUtils.random(0.7F, 1.0F);
			this.particles.add(p);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);

		final Color color = getColor();

		if (sparkleEffect != null  && sparkleEffect.active) {
			if (overlay != null) {
				batch.setColor(color.r, color.g, color.b, overlay.getColor().a);
			}
			sparkleEffect.draw(batch);
		}

		// add new particles
		if (flares.size < 30) {
			// flares only grows, so spawning happens on the first 30 draw calls, with 8 particles
			// each, 240 in all.
			ScalableSprite sFlare = new ScalableSprite(this.sparkleImage);
			this.flares.add(sFlare);
			spawnParticles();
		}
		for (int i = 0; i < this.particles.size; i++) {
			Particle p = this.particles.get(i);
			p.posX += p.speed * MathUtils.cos(p.angle);
			p.posY += p.speed * MathUtils.sin(p.angle);
			// Speed shrinks by 0.97 each frame, so the total distance moved is at most speed /
			// 0.03: about 67 units for a speed of 2 and 133 for a speed of 4.
			p.speed *= p.damping;
			p.scale *= 0.98F;
			p.setPosition(p.posX, p.posY);
			p.setScale(p.scale, p.scale);
			p.setRotation(p.getRotation());

			// Scale falls by 0.98 per frame, so a particle starting at 1.0 drops under 0.3 after
			// about 60 frames; only then does alpha start falling by 0.01 per frame.
			if (p.getScaleX() < 0.3F) {
				p.alpha -= 0.01F;
				p.setAlpha(p.alpha);
			}
			p.draw(batch);
			// A particle leaves the list once its alpha or x scale reaches 0, and it is freed to
			// the pool only after it is removed.
			if (p.getColor().a <= 0.0F || p.getScaleX() <= 0.0F) {
				this.particles.removeIndex(i);
				// The next particle moved into slot i, so i is taken again.
				i--;
				AppConfig.particlePool.free(p);
			}
		}
		// The emitter step may have set the batch alpha to the overlay's; this puts the batch back
		// to the actor's colour at full alpha.
		batch.setColor(color.r, color.g, color.b, 1);
	}
}
